/*
 * Robolectric tests of BibleReader run with ServerTestBase. They cover scroll syncing and ad
 * loading, and a chapter audio install checked on disk and in audios.db. They also cover the
 * messages for a chapter without audio and for an unknown book, and the replies for a malformed
 * answer and an unreachable server.
 */
package com.pelvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatro.dataModels.Constants;
import com.pelvatro.superenglishandyorubabible.R;

import java.io.File;

import app.callbacks.AudioListResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BibleReaderTest extends ServerTestBase {
    private BibleReader open(Intent intent) {
        // A null intent carries no extras, so the reader opens at its default, Genesis chapter 1.
        return Robolectric.buildActivity(BibleReader.class, intent).setup().get();
    }

    /**
     * Asks for the current chapter's audio and returns what the user is told.
     */
    private String audio(BibleReader reader) throws InterruptedException {
        reader.findViewById(R.id.audio_button).performClick();
        // The dialog must show while the request is out and be gone once a message appears.
        assertTrue(reader.loadingDialog.isShowing());
        // Blocks until the reply has produced a message.
        waitFor(() -> message(reader) != null);
        assertFalse(reader.loadingDialog.isShowing());
        return message(reader);
    }

    @Test
    public void loadsBothAdsAndScrollsListsTogether() {
        BibleReader reader = open(null);
        shadowOf(reader.getMainLooper()).idle();
        assertNotNull(reader.interstitialAd);
        assertNotNull(reader.rewardedAd);

        RecyclerView english = reader.findViewById(R.id.english_list);
        // Scrolling only the English list checks that the Yoruba list follows pixel for pixel.
        english.scrollBy(0, 150);
        assertEquals(150, english.computeVerticalScrollOffset());
        assertEquals(150, reader.syncedScrollView.computeVerticalScrollOffset());
    }

    @Test
    public void installsChapterAudio() throws Exception {
        BibleReader reader = open(null);
        assertEquals("Audio installed for this chapter", audio(reader));
        // The file sits in the book's folder under audios, named for chapter 1, verse 1.
        File file = new File(reader.getFilesDir(), "audios/01/1_1.wav");
        assertEquals(444, file.length());
        SQLiteDatabase db = reader.openOrCreateDatabase("audios.db", 0, null);
        // The row is read from the english table, in the columns that saveAudio writes.
        try (Cursor cursor = db.rawQuery("SELECT book, chapter, verse, file, isAkuapem FROM english", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Genesis 1 1 " + file.getPath() + " 0", cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " " + cursor.getString(3) + " " + cursor.getString(4));
        }
    }

    @Test
    public void chapterWithoutAudioAndUnknownBook() throws Exception {
        BibleReader reader = open(null);
        RecyclerView english = reader.findViewById(R.id.english_list);
        // Row index 1 is chapter 2, which the audio request then carries.
        english.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, reader.currentChapter);
        assertEquals("Sorry!! Audio is not available for this chapter at the moment.", audio(reader));

        // An intent with only the English title set; the other extras fall back to Genesis's
        // values.
        Intent tobit = new Intent(RuntimeEnvironment.getApplication(), BibleReader.class).putExtra(Constants.bookTitleEnglishKey, "Tobit");
        assertEquals("There is no audio for Tobit", audio(open(tobit)));
    }

    @Test
    public void replyWithoutTablenameAndFailedRequest() throws Exception {
        BibleReader reader = open(null);
        // Calls the handler directly with data that lacks a tablename, with no network involved.
        new AudioListResponseHandler(reader).onSuccess(new JSONObject("{\"data\": [{\"verse\": 1}]}"));
        // Runs queued main-looper work before the message is read.
        shadowOf(reader.getMainLooper()).idle();
        assertEquals("There was a problem when getting data", message(reader));

        // After breakApi the request gets no HTTP reply, so A0's no-connection text is expected.
        breakApi();
        assertEquals("Unable to reach the server. Please check your connection", audio(open(null)));
    }
}
