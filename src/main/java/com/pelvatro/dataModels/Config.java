/*
 * Converts a file to base64 on a new thread and reports the result through OnFileBase64Listener.
 */
package com.pelvatro.dataModels;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Config {
    public interface OnFileBase64Listener {
        void onFinish(String base64);

        void onError(String error);
    }

    /**
     * Reads the file off the main thread and hands its base64 form, or the reason it could not be read, to the
     * listener.
     */
    public static void convertFileToBase64(String path, OnFileBase64Listener listener) {
        new Thread(() -> {
            byte[] bytes;
            try {
                bytes = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                // Both listener methods run on the worker thread, not the main thread. onError
                // gets the exception text, and onFinish is then skipped.
                listener.onError(e.toString());
                return;
            }
            // NO_WRAP leaves out line breaks.
            listener.onFinish(Base64.encodeToString(bytes, Base64.NO_WRAP));
        }).start();
    }
}
