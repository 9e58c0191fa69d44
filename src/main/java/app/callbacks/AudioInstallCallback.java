/*
 * Maps the install flag to a message and a dialog type, 1 for success and 0 for failure, then
 * shows it over the reader.
 */
package app.callbacks;

import com.pelvatro.BibleReader;

import f.d0.j0;

import app.callbacks.ui.ToastHelper;

/**
 * Tells the reader's user whether the chapter's audio was installed.
 */
public class AudioInstallCallback {
    public final BibleReader reader;

    public AudioInstallCallback(BibleReader bibleReader) {

        reader = bibleReader;
    }

    public void onInstalled(boolean installed) {
        String message = installed ? "Audio installed for this chapter" : "The audio could not be installed";
        try {
            ToastHelper.showMessage(reader, reader.getSupportFragmentManager(), message, installed ? 1 : 0);
        } catch (IllegalStateException e) {
            // Dialogs fail once the activity's state is saved, but a long toast still reaches the
            // user.
            j0.K0(reader, message);
        }
    }
}
