/*
 * Pairs a chosen version with its verse total, which the progress text shows after the slash.
 */
package com.pelvatro.dataModels;

public class LocalAudioDownload {
    public final Versions version;
    public int total_verses;

    public LocalAudioDownload(Versions version) {
        this.version = version;
    }

    public void setTotal_verses(int total_verses) {
        this.total_verses = total_verses;
    }
}
