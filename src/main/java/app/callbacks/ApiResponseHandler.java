/*
 * Turns the server's reply to a voice-note request into a result on an icon that spins while the
 * request runs. onSuccess reads the JSON and posts all view work to the main looper. A true
 * "status" goes to applyNoteResult, which saves the returned note in the background and tints the
 * icon Genesis. Any other reply tints the icon book_2 and, when an "errorCode" is given, opens the
 * sync panel with its message and button. onFailure and an unreadable "status" just stop the
 * spinner and tint the icon book_2.
 */
package app.callbacks;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvatro.NotesLists;
import com.pelvatro.VoiceNotesLists;
import com.pelvatro.dataModels.VoiceNote;
import com.pelvatro.quiz.components.CustomButton;
import com.pelvatro.superenglishandyorubabible.R;
import com.pelvatro.sync.SyncChoosePackage;
import com.google.gson.Gson;

import g.a.b.u;
import app.callbacks.network.ResponseCallback;
import app.callbacks.database.VoiceNoteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseHandler implements ResponseCallback {
    public final VoiceNotesLists.NoteActionHost host;
    public final ImageView imageView;
    public final Animation animation;

    public ApiResponseHandler(VoiceNotesLists.NoteActionHost noteActionHost, ImageView imageView, Animation animation) {

        host = noteActionHost;
        this.imageView = imageView;
        this.animation = animation;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response.has("status") && response.getBoolean("status")) {
                Gson gson = new Gson();
                VoiceNote voiceNote = null;
                try {
                    // If "data" is absent the exception is printed and voiceNote stays null, so
                    // applyNoteResult takes its book_2 branch.
                    voiceNote = gson.fromJson(response.getJSONObject("data").toString(), VoiceNote.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final VoiceNote note = voiceNote;

                // Posting to the main looper keeps view changes on the UI thread whatever thread
                // calls onSuccess; the lambda captures the final copy because voiceNote is
                // reassigned above.
                new Handler(Looper.getMainLooper()).post(() -> applyNoteResult(note, imageView, animation));


            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    imageView.clearAnimation();
                    animation.cancel();
                    imageView.setColorFilter(host.lists.resources.getColor(R.color.book_2));
                    try {
                        // check if the error codes exists in the response object
                        if (response.has("errorCode")) {
                            // get the error codes
                            final int errorCode = response.getInt("errorCode");
                            // display the sync view
                            host.lists.findViewById(R.id.sync_content).setVisibility(View.VISIBLE);
                            // get the views
                            final TextView message = host.lists.findViewById(R.id.sync_message);
                            final CustomButton button = host.lists.findViewById(R.id.sync_button);
                            // set the text if any
                            if (response.has("button_text")) button.setText(response.getString("button_text"));
// select the type error
                            if (errorCode == 0) {
                                // Code 0 sends the button to NotesLists.handleSyncError with a
                                // primary-coloured message, and code 1 opens SyncChoosePackage
                                // with a red message. Any other code still shows the panel and
                                // sets the message, but leaves the button's earlier listener and
                                // the text colour as they were.
                                button.setOnClickListener(v -> NotesLists.handleSyncError(host.lists));
                                message.setTextColor(host.lists.resources.getColor(R.color.colorPrimary));
                            } else if (errorCode == 1) {
                                button.setOnClickListener(v -> host.lists.startActivity(new Intent(host.lists, SyncChoosePackage.class)));
                                message.setTextColor(host.lists.resources.getColor(R.color.colorRed));
                            }
                            // set the message
                            message.setText(response.getString("error_message"));

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when "status" is present but cannot be read as a boolean; the reset is the
            // same one onFailure performs.
            new Handler(Looper.getMainLooper()).post(() -> {

                imageView.clearAnimation();
                animation.cancel();
                imageView.setColorFilter(host.lists.resources.getColor(R.color.book_2));
            });
        }
    }

    /**
     * A non-null note is written by VoiceNoteDatabase.updateVoiceNote on a new thread, after the
     * database is reopened if it was found closed, and the icon turns Genesis without waiting for
     * that write. Both branches stop the spinner.
     */
    public void applyNoteResult(VoiceNote voiceNote, ImageView imageView, Animation animation) {
        if (voiceNote != null) {

            // save the returned note locally
            if (!host.lists.db.isOpen()) host.lists.db = host.lists.dbHelper.getReadableDatabase();

            final SQLiteDatabase db = host.lists.db;
            new Thread(() -> VoiceNoteDatabase.updateVoiceNote(db, voiceNote)).start();
            imageView.setColorFilter(host.lists.resources.getColor(R.color.Genesis));

        } else {
            imageView.setColorFilter(host.lists.resources.getColor(R.color.book_2));
        }
        imageView.clearAnimation();
        animation.cancel();
    }

    @Override
    public void onFailure(u volleyError) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                imageView.clearAnimation();
                animation.cancel();
                imageView.setColorFilter(host.lists.resources.getColor(R.color.book_2));
            }
        });

    }


}
