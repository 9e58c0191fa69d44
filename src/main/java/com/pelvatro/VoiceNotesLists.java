/*
 * Toggles a MediaRecorder from one button, while TimerState counts down from
 * MAX_RECORDING_MINUTES. On stop, the time left becomes the length recorded, and a ViewBinder
 * dialog with VoiceNoteSaveHandler asks for a title. Saved notes are read from my_voice_notes and
 * listed newest first. Each row's upload icon spins while NoteActionHost builds an
 * upload_voice_note request and has Config encode the audio for VoiceNoteUploadCallback. A null
 * recorder marks the idle state.
 */
package com.pelvatro;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelvatro.dataModels.Config;
import com.pelvatro.dataModels.Constants;
import com.pelvatro.dataModels.VoiceNote;
import com.pelvatro.superenglishandyorubabible.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.callbacks.TimerStarter;
import app.callbacks.VoiceNoteSaveHandler;
import app.callbacks.VoiceNoteUploadCallback;
import app.callbacks.database.VoiceNoteDatabase;
import app.callbacks.ui.ViewBinder;
import f.d0.j0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records voice notes against a countdown, saves them with a title and lists them for upload.
 */
public class VoiceNotesLists extends FragmentActivity {
    /**
     * The longest recording; the countdown starts here.
     */
    public static final int MAX_RECORDING_MINUTES = 5;

    /**
     * Path of the file being recorded; it is new on each start.
     */
    public String recordingFileName;
    /**
     * Both triples get the same hours, minutes and seconds when a recording stops.
     */
    public int recordedHours, recordedMinutes, recordedSeconds;
    public int elapsedHours, elapsedMinutes, elapsedSeconds;
    /**
     * Writable connection opened in onCreate and kept for the activity's life.
     */
    public SQLiteDatabase db;
    public VoiceNoteDatabase dbHelper;
    public ViewBinder titleDialog;
    public Resources resources;
    /**
     * Replaced on every recording start.
     */
    public TimerState timerState;
    /**
     * Null whenever no recording runs; the record button chooses start or stop by this.
     */
    public MediaRecorder recorder;
    public Button recordButton;
    public TextView timeText;
    public LinearLayout notesList;

    /**
     * The countdown that TimerStarter runs down.
     */
    public static class TimerState {
        public final VoiceNotesLists lists;
        /**
         * A cancelled Timer cannot be scheduled again, so each recording gets a new TimerState.
         */
        public final Timer timer = new Timer();
        public int hours, minutes, seconds;

        public TimerState(VoiceNotesLists lists, int minutes) {
            this.lists = lists;
            // Splits minutes into hours and minutes, and seconds starts at 0. An input of 5 gives
            // 0:05:00, and 90 gives 1:30:00.
            this.hours = minutes / 60;
            this.minutes = minutes % 60;
        }
    }

    /**
     * Starts the actions of a listed note.
     */
    public static class NoteActionHost {
        public final VoiceNotesLists lists;

        public NoteActionHost(VoiceNotesLists lists) {
            this.lists = lists;
        }

        public void upload(VoiceNote voiceNote, ImageView upload) {
            // One full turn a second, repeating without end; the animation and the icon both go to
            // VoiceNoteUploadCallback.
            Animation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1000);
            rotation.setRepeatCount(Animation.INFINITE);
            upload.startAnimation(rotation);
            try {
                // Gson writes the note's fields by name, and parsing that text back makes data a
                // nested object rather than a string.
                JSONObject json = new JSONObject().put("action", "upload_voice_note").put("account", Constants.getDeviceName())
                        .put("data", new JSONObject(new Gson().toJson(voiceNote)));
                // Reading and encoding run on Config's own thread, so this call returns at once.
                Config.convertFileToBase64(voiceNote.filename, new VoiceNoteUploadCallback(this, json, upload, rotation));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notes);
        resources = getResources();
        dbHelper = new VoiceNoteDatabase(this);
        db = dbHelper.getWritableDatabase();
        recordButton = findViewById(R.id.record_button);
        timeText = findViewById(R.id.time_text);
        notesList = findViewById(R.id.voice_notes_list);
        recordButton.setOnClickListener(v -> {
            if (recorder == null) startRecording();
            else stopRecording();
        });
        // Called on the UI thread here, so the runOnUiThread inside runs the listing at once.
        loadVoiceNotes();
    }

    /**
     * Reads my_voice_notes, then lists the notes on the UI thread.
     */
    public void loadVoiceNotes() {
        // A connection of its own: the save handler closes db while this may still run.
        SQLiteDatabase notesDb = new VoiceNoteDatabase(this).getReadableDatabase();
        List<VoiceNote> notes = new ArrayList<>();
        // Newest first, because a larger id is a later insert. The column indexes below follow the
        // order of this SELECT.
        try (Cursor cursor = notesDb.rawQuery("SELECT title, voice_code, filename, duration, dateCreated FROM my_voice_notes ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                VoiceNote voiceNote = new VoiceNote();
                voiceNote.title = cursor.getString(0);
                voiceNote.voice_code = cursor.getString(1);
                voiceNote.filename = cursor.getString(2);
                voiceNote.duration = cursor.getString(3);
                voiceNote.dateCreated = cursor.getString(4);
                notes.add(voiceNote);
            }
        }
        // Closed after the cursor, which the try block has already closed.
        notesDb.close();
        // runOnUiThread lets a worker thread call this method too, while views change only on the
        // UI thread.
        runOnUiThread(() -> {
            // Clears earlier rows, so reloading does not list a note twice.
            notesList.removeAllViews();
            for (VoiceNote voiceNote : notes) {
                View row = getLayoutInflater().inflate(R.layout.voice_note_item, notesList, false);
                ((TextView) row.findViewById(R.id.note_title)).setText(voiceNote.title);
                ((TextView) row.findViewById(R.id.note_duration)).setText(voiceNote.duration);
                // Each row captures its own note.
                row.findViewById(R.id.note_upload).setOnClickListener(v -> new NoteActionHost(this).upload(voiceNote, (ImageView) v));
                notesList.addView(row);
            }
        });
    }

    public void startRecording() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this press only asks for it, and a later press records. 1 is
            // the request code.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // A millisecond timestamp gives each recording its own file in app storage.
        recordingFileName = new File(getFilesDir(), "voice_note_" + System.currentTimeMillis() + ".3gp").getPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: the source, then the format, then the encoder and file,
        // then prepare before start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordingFileName);
        try {
            recorder.prepare();
        } catch (IOException e) {
            // Released and cleared so that the next press tries a fresh start instead of stop.
            recorder.release();
            recorder = null;
            j0.K0(this, "Unable to start recording");
            return;
        }
        recorder.start();
        // The countdown starts only once the recorder is running.
        timerState = new TimerState(this, MAX_RECORDING_MINUTES);
        new TimerStarter(timerState, recordButton, timeText).run();
    }

    /**
     * Stops the recorder and the countdown, keeps the time recorded and asks for the note's title.
     */
    public void stopRecording() {
        // Valid only while recording; the button calls this only when recorder is set.
        recorder.stop();
        recorder.release();
        recorder = null;
        timerState.timer.cancel();
        // Seconds recorded are the full 300 less what is left. With 0:03:20 left, 200 remain,
        // giving 100 recorded, which splits into 0:01:40.
        int recorded = MAX_RECORDING_MINUTES * 60 - (timerState.hours * 3600 + timerState.minutes * 60 + timerState.seconds);
        recordedHours = elapsedHours = recorded / 3600;
        recordedMinutes = elapsedMinutes = recorded / 60 % 60;
        recordedSeconds = elapsedSeconds = recorded % 60;
        titleDialog = ViewBinder.create(R.layout.dialog_voice_note_title, new VoiceNoteSaveHandler(this));
        titleDialog.show(getSupportFragmentManager(), "title");
    }
}
