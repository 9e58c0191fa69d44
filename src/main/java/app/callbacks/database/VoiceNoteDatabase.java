/*
 * Opens voice_notes.db at schema version 1 and creates its one table, my_voice_notes, on first
 * use. Static helpers give a new note its unique code and timestamp and rewrite a stored note
 * matched by that code.
 */
package app.callbacks.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvatro.dataModels.VoiceNote;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class VoiceNoteDatabase extends SQLiteOpenHelper {

    public VoiceNoteDatabase(Context context) {
        super(context, "voice_notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // voice_code is UNIQUE, so a second row with the same code is rejected; id grows with each
        // insert, which gives the listing its order.
        db.execSQL("CREATE TABLE my_voice_notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, voice_code TEXT UNIQUE, filename TEXT, duration TEXT, dateCreated TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String generateVoiceCode() {
        return UUID.randomUUID().toString();
    }

    public static String currentDate() {
        // Locale.US keeps the digits Western whatever the device language, and this pattern sorts
        // as text in time order.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Writes the note's fields into the row of its voice_code.
     */
    public static void updateVoiceNote(SQLiteDatabase db, VoiceNote voiceNote) {
        ContentValues values = new ContentValues();
        values.put("title", voiceNote.title);
        values.put("filename", voiceNote.filename);
        values.put("duration", voiceNote.duration);
        values.put("dateCreated", voiceNote.dateCreated);
        // A note whose code has no row changes nothing: update returns 0 and this method ignores
        // the count.
        db.update("my_voice_notes", values, "voice_code = ?", new String[]{voiceNote.voice_code});
    }
}
