/*
 * A plain holder for one voice note, filled from the database and serialised by Gson.
 */
package com.pelvatro.dataModels;

/**
 * One row of my_voice_notes; the field names are the columns, as Gson reads and writes them.
 */
public class VoiceNote {
    public String title;
    public String voice_code;
    public String filename;
    public String duration;
    public String dateCreated;
}
