/*
 * Wires the save button of the voice-note title dialog. A blank trimmed title only shows a prompt.
 * Otherwise a row for my_voice_notes is built from the title, a generated voice code, the
 * activity's recording file name, the duration and the current date, then inserted through a
 * freshly opened writable database. A successful insert reloads the list on a new thread,
 * dismisses the dialog, resets the elapsed counters and shows a success message. The database is
 * closed afterwards whether or not the insert succeeded.
 */
package app.callbacks;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvatro.VoiceNotesLists;
import com.pelvatro.superenglishandyorubabible.R;

import app.callbacks.database.VoiceNoteDatabase;
import app.callbacks.ui.ToastHelper;
import app.callbacks.ui.ViewBinder;

public class VoiceNoteSaveHandler implements ViewBinder.BindListener {
    public final VoiceNotesLists activity;

    public VoiceNoteSaveHandler(VoiceNotesLists voiceNotesLists) {

        activity = voiceNotesLists;
    }

    @Override
    public void bindView(View v, final Bundle bundle) {

        final EditText title = v.findViewById(R.id.voice_note_title);

        Button save = v.findViewById(R.id.voice_note_button);

        save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String noteTitle = title.getText().toString().trim();
                if (noteTitle.equals("")) {
                    ToastHelper.showMessage(activity.getApplicationContext(), activity.getSupportFragmentManager(), "Enter voice note title", 0);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("title", noteTitle);
                    values.put("voice_code", VoiceNoteDatabase.generateVoiceCode());
                    values.put("filename", activity.recordingFileName);
                    // The recorded parts are joined with colons as they stand, without padding, so
                    // 0, 5 and 3 give "0:5:3".
                    String duration = activity.recordedHours + ":" + activity.recordedMinutes + ":" + activity.recordedSeconds;
                    values.put("duration", duration);
                    values.put("dateCreated", VoiceNoteDatabase.currentDate());


                    activity.db = activity.dbHelper.getWritableDatabase();

                    // do the insert
                    if (activity.db.insert("my_voice_notes", null, values) > -1) {
                        new Thread(() -> activity.loadVoiceNotes()).start();
                        activity.titleDialog.dismiss();
                        activity.elapsedHours = 0;
                        activity.elapsedMinutes = 0;
                        activity.elapsedSeconds = 0;
                        ToastHelper.showMessage(activity.getApplicationContext(), activity.getSupportFragmentManager(), "Voice note added successfully", 1);
                    } else {
                        ToastHelper.showMessage(activity.getApplicationContext(), activity.getSupportFragmentManager(), "Unable to add voice note", 0);
                    }

                    //close the database
                    activity.db.close();

                }
            }
        });

    }

}
