/*
 * Exercises the voice notes screen: recording with its five-minute countdown, saving a recording
 * under a title, and uploading listed notes to the local job API server. The upload cases cover
 * success, a missing sync package, an unreadable upload and a failed request. Notes are written
 * straight into the my_voice_notes table and the list is reloaded. Each upload outcome is read
 * from the tint on the note's upload icon and from the sync panel.
 */
package com.pelvatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatro.dataModels.Constants;
import com.pelvatro.superenglishandyorubabible.R;
import com.pelvatro.sync.SyncChoosePackage;

import java.io.File;
import java.nio.file.Files;

import app.callbacks.ApiResponseHandler;
import f.d0.j0;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceNotesListsTest extends ServerTestBase {
    private VoiceNotesLists lists;

    @Before
    public void open() {
        // The grant comes before the activity is built, so recording starts without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        lists = Robolectric.buildActivity(VoiceNotesLists.class).setup().get();
    }

    /**
     * True when the icon carries a SRC_ATOP tint of the given colour resource, the mark each
     * upload outcome leaves.
     */
    private boolean colour(ImageView icon, int color) {
        return new PorterDuffColorFilter(lists.resources.getColor(color), PorterDuff.Mode.SRC_ATOP).equals(icon.getColorFilter());
    }

    @Test
    public void savesTitledRecordingAndRejectsBlankTitle() throws Exception {
        lists.recordButton.performClick();
        Thread.sleep(200);
        // Cancelling the timer freezes the remaining time, so the fields set next fix the recorded
        // length.
        lists.timerState.timer.cancel();
        lists.timerState.minutes = 3;
        lists.timerState.seconds = 53;
        // The second click stops recording and asks for a title; idling the looper lets that
        // dialog appear.
        lists.recordButton.performClick();
        shadowOf(lists.getMainLooper()).idle();
        View dialog = lists.titleDialog.getView();
        EditText title = dialog.findViewById(R.id.voice_note_title);

        // A title of only spaces counts as blank: the message shows and no row is written.
        title.setText("   ");
        dialog.findViewById(R.id.voice_note_button).performClick();
        shadowOf(lists.getMainLooper()).idle();
        assertEquals("Enter voice note title", message(lists));
        assertEquals(0, lists.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM my_voice_notes", null).getCount());

        // Surrounding spaces are trimmed before saving.
        title.setText("  Sermon notes ");
        dialog.findViewById(R.id.voice_note_button).performClick();
        waitFor(() -> lists.notesList.getChildCount() == 1);
        assertEquals("Voice note added successfully", message(lists));
        assertFalse(lists.titleDialog.isAdded());
        // Both elapsed counters are reset once the note is saved.
        assertEquals(0, lists.elapsedMinutes + lists.elapsedSeconds);
        try (Cursor cursor = lists.dbHelper.getReadableDatabase().rawQuery("SELECT title, voice_code, filename, duration, dateCreated FROM my_voice_notes", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Sermon notes", cursor.getString(0));
            assertFalse(cursor.getString(1).isEmpty());
            assertEquals(lists.recordingFileName, cursor.getString(2));
            // Duration is the time used from the five-minute countdown, as unpadded
            // hours:minutes:seconds. 5:00 minus the 3:53 left is 1:07, stored as "0:1:7".
            assertEquals("0:1:7", cursor.getString(3));
            assertNotNull(cursor.getString(4));
        }
        assertEquals("Sermon notes", ((TextView) lists.notesList.getChildAt(0).findViewById(R.id.note_title)).getText().toString());
    }

    @Test
    public void countdownAtZeroStopsRecordingAndAsksForTitle() throws Exception {
        lists.recordButton.performClick();
        assertNotNull(lists.recorder);
        Thread.sleep(200);
        shadowOf(lists.getMainLooper()).idle();
        // One tick after starting, the display shows that the countdown began at 00:05:00.
        assertEquals("00:04:59", lists.timeText.getText().toString());
        // With one hour and nothing else left, the next tick borrows from the hour, so the display
        // moves to 00:59:xx.
        lists.timerState.hours = 1;
        lists.timerState.minutes = lists.timerState.seconds = 0;
        waitFor(() -> lists.timeText.getText().toString().startsWith("00:59"));
        // With two seconds left, the countdown reaches zero within the wait; that stops the
        // recorder and clears it to null.
        lists.timerState.minutes = 0;
        lists.timerState.seconds = 2;
        waitFor(() -> lists.recorder == null);
        assertEquals("00:00:00", lists.timeText.getText().toString());
        // recordedMinutes ends at 5, matching the five-minute countdown, even though the fields
        // were altered mid-way.
        assertEquals(5, lists.recordedMinutes);
        assertTrue(lists.titleDialog.isAdded());
    }

    /**
     * Lists one saved note whose recording holds the given bytes, or none when bytes is null.
     */
    private ImageView listNote(String voiceCode, byte[] bytes) throws Exception {
        // The file name is the voice code plus .3gp in the app's files folder, and the row stores
        // this path.
        File file = new File(lists.getFilesDir(), voiceCode + ".3gp");
        if (bytes != null) Files.write(file.toPath(), bytes);
        lists.db.execSQL("INSERT INTO my_voice_notes (title, voice_code, filename, duration, dateCreated) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"Psalm 23", voiceCode, file.getPath(), "0:2:5", "2026-12-01 08:00:00"});
        // Reloading builds the list rows from the table, so the new note becomes a child of
        // notesList.
        lists.loadVoiceNotes();
        return lists.notesList.getChildAt(0).findViewById(R.id.note_upload);
    }

    @Test
    public void uploadStoresNoteWithSyncPackage() throws Exception {
        // The server stores uploads only from an account it has given a sync package; the device
        // name is that account here.
        api.giveSyncPackage(Constants.getDeviceName());
        ImageView icon = listNote("v1", new byte[]{1, 2, 3});
        icon.performClick();
        // A rotating animation is attached to the icon as soon as it is clicked.
        assertNotNull(icon.getAnimation());
        // The Genesis colour tint marks a stored note.
        waitFor(() -> colour(icon, R.color.Genesis));
        // The server keeps the decoded base64 bytes under the note's voice code, and keeps the
        // note itself without its base64 field.
        assertArrayEquals(new byte[]{1, 2, 3}, api.files.get("v1"));
        assertEquals("Psalm 23", api.notes.get("v1").getString("title"));
    }

    @Test
    public void uploadWithoutSyncPackageOffersOne() throws Exception {
        // There is no giveSyncPackage call, so the server answers with errorCode 1 and button text
        // "Choose package".
        ImageView icon = listNote("v2", new byte[]{1});
        icon.performClick();
        View panel = lists.findViewById(R.id.sync_content);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(colour(icon, R.color.book_2));
        assertEquals("Choose package", ((TextView) lists.findViewById(R.id.sync_button)).getText().toString());
        // A red message goes with this error; the unreadable-upload case below uses the primary
        // colour instead.
        assertEquals(lists.resources.getColor(R.color.colorRed), ((TextView) lists.findViewById(R.id.sync_message)).getCurrentTextColor());
        lists.findViewById(R.id.sync_button).performClick();
        // The button opens SyncChoosePackage instead of retrying.
        assertEquals(SyncChoosePackage.class.getName(), shadowOf(lists).getNextStartedActivity().getComponent().getClassName());
        assertTrue(api.notes.isEmpty());
    }

    @Test
    public void unusableUploadRetriesThroughSyncPanel() throws Exception {
        api.giveSyncPackage(Constants.getDeviceName());
        ImageView icon = listNote("v3", null);
        // A hand-built upload request whose data carries no base64 field. JobApiServer.upload
        // answers it as unreadable, with errorCode 0 and button text "Retry".
        JSONObject request = new JSONObject().put("action", "upload_voice_note").put("account", Constants.getDeviceName())
                .put("data", new JSONObject().put("voice_code", "v3"));
        // The handler gets the screen through NoteActionHost, along with the listed icon and a
        // fresh animation.
        j0.G0(request, new ApiResponseHandler(new VoiceNotesLists.NoteActionHost(lists), icon, new RotateAnimation(0, 360)));
        View panel = lists.findViewById(R.id.sync_content);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(lists.resources.getColor(R.color.colorPrimary), ((TextView) lists.findViewById(R.id.sync_message)).getCurrentTextColor());
        // For this error the button only hides the panel.
        lists.findViewById(R.id.sync_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void failedRequestAndUnreadableFile() throws Exception {
        // With no file written, the click ends in the "Error has occured" toast.
        ImageView missing = listNote("v4", null);
        missing.performClick();
        waitFor(() -> "Error has occured".equals(ShadowToast.getTextOfLatestToast()));

        // From here on, requests go to a port where nothing answers, until the next test restarts
        // the server.
        breakApi();
        ImageView icon = listNote("v5", new byte[]{1});
        icon.performClick();
        // A failed request tints the icon book_2, as the missing package does, but leaves the sync
        // panel hidden.
        waitFor(() -> colour(icon, R.color.book_2));
        assertEquals(View.GONE, lists.findViewById(R.id.sync_content).getVisibility());
    }
}
