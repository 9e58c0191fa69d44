/*
 * Handles the audio-size reply for BulkAudioDownload, doing all of its work on the main looper. A
 * true "status" puts the "total_size" text into progressText and, when localAudioDownload exists,
 * stores "total_verses" on it. BulkAudioDownload.finishSizeRequest runs after a success, after a
 * reply that cannot be read and after a failure alike.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.pelvatro.BulkAudioDownload;

import f.d0.j0;

import g.a.b.u;
import app.callbacks.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioSizeResponseHandler implements ResponseCallback {

    public final BulkAudioDownload download;

    public AudioSizeResponseHandler(BulkAudioDownload bulkAudioDownload) {

        download = bulkAudioDownload;
    }

    @Override
    public void onSuccess(JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {

                if (response.has("status") && response.getBoolean("status")) {

                    download.progressText.setText(response.getString("total_size"));
                    // If "total_verses" is missing, the size text is already shown but the
                    // exception skips the verse count; finishSizeRequest still runs.
                    if (download.localAudioDownload != null)
                        download.localAudioDownload.setTotal_verses(response.getInt("total_verses"));

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }



            BulkAudioDownload.finishSizeRequest(download);

        });
    }


    @Override
    public void onFailure(u volleyError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BulkAudioDownload.finishSizeRequest(download);
            j0.K0(download, "Couldn't calculate audio size");
        });
    }
}
