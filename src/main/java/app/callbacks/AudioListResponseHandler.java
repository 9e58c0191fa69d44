/*
 * Handles the reply to a chapter-audio lookup for BibleReader, dismissing its loading dialog first
 * on both success and failure. A non-empty "data" array is passed to j0.installAudio along with
 * the "tablename" and "isAkuapem" strings, the reader's current book and chapter, and a new
 * AudioInstallCallback. An empty array, a missing "data" or a failed request shows a message
 * instead.
 */
package app.callbacks;

import com.pelvatro.BibleReader;

import f.d0.j0;

import g.a.b.u;
import app.callbacks.network.ResponseCallback;
import app.callbacks.ui.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioListResponseHandler implements ResponseCallback {
    public final BibleReader reader;

    public AudioListResponseHandler(BibleReader bibleReader) {

        reader = bibleReader;
    }

    @Override
    public void onFailure(u volleyError) {
        reader.loadingDialog.dismiss();
        // Messages go through ToastHelper with the fragment manager; when that throws
        // IllegalStateException, the same text is handed to j0.K0 instead.
        try {
            ToastHelper.showMessage(reader, reader.getSupportFragmentManager(), j0.A0(volleyError), 0);
        } catch (IllegalStateException e) {
            j0.K0(reader, j0.A0(volleyError));
        }
    }

    @Override
    public void onSuccess(JSONObject response) {

        reader.loadingDialog.dismiss();

        if (response.has("data")) {

            try {
                JSONArray data = response.getJSONArray("data");
                if (data.length() < 1) {
                    ToastHelper.showMessage(reader, reader.getSupportFragmentManager(), "Sorry!! Audio is not available for this chapter at the moment.", 0);
                } else {
                    // Both keys are read only for a non-empty array; if either is missing, a
                    // JSONException shows the generic problem message and nothing is installed.
                    String tableName = response.getString("tablename");
                    String isAkuapem = response.getString("isAkuapem");


                    j0.installAudio(reader.appContext, data, tableName, isAkuapem, reader.currentBook, reader.currentChapter, new AudioInstallCallback(reader));
                }


            } catch (JSONException e) {
                ToastHelper.showMessage(reader, reader.getSupportFragmentManager(), "There was a problem when getting data", 0);

            } catch (IllegalStateException e) {
                j0.K0(reader, "There was a problem when getting data");
            }

        } else {
            String message = "Audio is not available at the moment";

            // The server's message replaces the default only when the key is present and not JSON
            // null; the fallback in the catch below still uses the fixed default text.
            if (response.has("message") && !response.isNull("message")) {
                try {
                    message = response.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            try {
                ToastHelper.showMessage(reader, reader.getSupportFragmentManager(), message, 0);
            } catch (IllegalStateException e) {
                j0.K0(reader, "Audio is not available at the moment");
            }
        }
    }


}
