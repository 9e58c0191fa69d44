/*
 * Closes the bulk-download progress dialog when the download-data request ends, then acts on the
 * reply. A true "status" passes the "data" array to BulkAudioDownload.processDownloadData, while a
 * reply with no "status" calls j0.K0 with an error text and then finish() on the download screen.
 */
package app.callbacks;

import com.pelvatro.BulkAudioDownload;

import f.d0.j0;

import g.a.b.u;
import app.callbacks.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDownloadResponseHandler implements ResponseCallback {

    public final BulkAudioDownload download;

    public AudioDownloadResponseHandler(BulkAudioDownload bulkAudioDownload) {

        download = bulkAudioDownload;
    }

    @Override
    public void onFailure(u volleyError) {
        download.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {

        download.progressDialog.dismiss();

        if (response.has("status")) {

            try {

                // A false status, or one that cannot be read, ends here with only the dialog
                // dismissed.
                if (response.getBoolean("status")) {


                    BulkAudioDownload.processDownloadData(download, response.getJSONArray("data"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else {


            j0.K0(download, "Error has happen. Please try again");

            download.finish();
        }
    }


}
