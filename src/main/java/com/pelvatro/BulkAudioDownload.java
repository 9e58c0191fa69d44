/*
 * Fetches the audio versions from the job API into a list. Choosing one starts a
 * LocalAudioDownload, disables the download button and asks for the version's size. The button
 * then requests the whole version's audio. The handlers call back into the static methods:
 * finishSizeRequest enables the button again, and processDownloadData saves the files on a worker
 * thread, updating progressText as it goes.
 */
package com.pelvatro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelvatro.dataModels.LocalAudioDownload;
import com.pelvatro.dataModels.Versions;
import com.pelvatro.superenglishandyorubabible.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.callbacks.AudioDownloadResponseHandler;
import app.callbacks.AudioSizeResponseHandler;
import app.callbacks.VersionListTypeToken;
import app.callbacks.network.ResponseCallback;
import f.d0.j0;
import g.a.b.u;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the audio versions; a chosen version shows its size and can be downloaded whole.
 */
public class BulkAudioDownload extends FragmentActivity {
    public ProgressDialog progressDialog;
    public TextView progressText;
    public Button downloadButton;
    /**
     * Set by each version choice; the download button and processDownloadData read it.
     */
    public LocalAudioDownload localAudioDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_audio_download);
        progressText = findViewById(R.id.progress_text);
        downloadButton = findViewById(R.id.download_button);
        ListView versionsList = findViewById(R.id.versions_list);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        j0.G0(new JSONObject(Map.of("action", "versions")), new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optString turns a JSON array under data into its text for Gson, and a missing
                // data yields an empty list. The type token gives Gson the List<Versions> type.
                List<Versions> versions = new Gson().fromJson(response.optString("data", "[]"), new VersionListTypeToken(BulkAudioDownload.this).getType());
                // ArrayAdapter labels each row with toString, which returns the version's name.
                versionsList.setAdapter(new ArrayAdapter<>(BulkAudioDownload.this, android.R.layout.simple_list_item_1, versions));
            }

            @Override
            public void onFailure(u volleyError) {
                // A0 turns the error into text: either no HTTP reply arrived, or the status code
                // that did.
                j0.K0(BulkAudioDownload.this, j0.A0(volleyError));
            }
        });
        versionsList.setOnItemClickListener((parent, view, position, id) -> {
            localAudioDownload = new LocalAudioDownload((Versions) parent.getItemAtPosition(position));
            // Disabled until finishSizeRequest runs, so a download cannot start while the size
            // request is still out.
            downloadButton.setEnabled(false);
            j0.G0(new JSONObject(Map.of("action", "audio_size", "version", localAudioDownload.version.tablename)), new AudioSizeResponseHandler(this));
        });
        downloadButton.setOnClickListener(v -> {
            progressDialog.show();
            j0.G0(new JSONObject(Map.of("action", "audio_download", "version", localAudioDownload.version.tablename)), new AudioDownloadResponseHandler(this));
        });
    }

    /**
     * Ends the size request: the download control is usable again.
     */
    public static void finishSizeRequest(BulkAudioDownload download) {
        download.downloadButton.setEnabled(true);
    }

    /**
     * Saves each listed audio file off the main thread, showing saved/total, then tells the user the outcome.
     */
    public static void processDownloadData(BulkAudioDownload download, JSONArray data) {
        // Read once before the thread starts, so choosing another version mid-download does not
        // change this run.
        LocalAudioDownload local = download.localAudioDownload;
        new Thread(() -> {
            int saved = 0;
            try {
                // saved doubles as the index. An exception stops the loop at the failed entry,
                // leaving saved below data.length() and skipping the rest.
                for (; saved < data.length(); saved++) {
                    JSONObject audio = data.getJSONObject(saved);
                    j0.saveAudio(download, local.version.tablename, local.version.isAkuapem, audio.getString("book"), audio.getInt("chapter"), audio.getInt("verse"), audio.getString("url"));
                    // After the first of 120 verses the text reads 1/120. progress is a fresh
                    // final string for the UI lambda.
                    String progress = (saved + 1) + "/" + local.total_verses;
                    download.runOnUiThread(() -> download.progressText.setText(progress));
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            // An empty array counts as all saved, since 0 equals 0. With three entries and a
            // failure on the second, saved is 1 and the partial message shows.
            String message = saved == data.length() ? "All audio saved" : "Some audio could not be saved";
            download.runOnUiThread(() -> j0.K0(download, message));
        }).start();
    }
}
