/*
 * Static helpers shared by the screens. G0 posts JSON to the job API through one lazily built
 * Volley queue, and A0 and K0 turn errors into text and toasts. installAudio and saveAudio
 * download verse audio and record it in audios.db. installAudio runs saveAudio for each verse on a
 * worker thread and reports back on the main looper.
 */
package f.d0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.pelvatro.dataModels.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.callbacks.AudioInstallCallback;
import app.callbacks.network.ResponseCallback;
import g.a.b.u;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network and storage helpers shared by the screens.
 */
public class j0 {
    /**
     * Built on the first G0 call and reused by every later one.
     */
    private static RequestQueue queue;

    /**
     * Posts the JSON to the job API, Constants.getApiUrl() unless the system property job.api.url points elsewhere;
     * the reply or the error reaches the callback on the main thread.
     */
    public static synchronized void G0(JSONObject json, ResponseCallback callback) {
        // synchronized keeps two first calls from building two queues.
        if (queue == null) {
            // NoCache stores no replies, so each post reaches the network; HurlStack sends through
            // HttpURLConnection.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            // A queue does no work until it is started.
            queue.start();
        }
        // The Volley error is wrapped in u before it reaches onFailure.
        queue.add(new JsonObjectRequest(Request.Method.POST, System.getProperty("job.api.url", Constants.getApiUrl()), json, callback::onSuccess, error -> callback.onFailure(new u(error))));
    }

    public static String A0(u volleyError) {
        // No networkResponse means no HTTP reply arrived. When one did, a 500 reads "The server
        // could not answer (500)".
        if (volleyError.networkResponse == null) return "Unable to reach the server. Please check your connection";
        return "The server could not answer (" + volleyError.networkResponse.statusCode + ")";
    }

    public static void K0(Context context, String message) {
        // Toasts must be shown from the main thread, so callers on worker threads post there
        // first, as processDownloadData does.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Saves each listed verse's audio off the main thread, then tells the callback on the main thread whether all
     * were installed.
     */
    public static void installAudio(Context context, JSONArray data, String tableName, String isAkuapem, String book, int chapter, AudioInstallCallback callback) {
        new Thread(() -> {
            boolean installed = true;
            try {
                // The first failure ends the loop, and later verses are not tried. An empty array
                // reports success.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject audio = data.getJSONObject(i);
                    saveAudio(context, tableName, isAkuapem, book, chapter, audio.getInt("verse"), audio.getString("url"));
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                installed = false;
            }
            final boolean done = installed;
            // The callback shows a dialog, which needs the main thread.
            new Handler(Looper.getMainLooper()).post(() -> callback.onInstalled(done));
        }).start();
    }

    /**
     * Downloads one verse's audio into files/audios/<book folder>/ and records it in the table that tableName names.
     */
    public static void saveAudio(Context context, String tableName, String isAkuapem, String book, int chapter, int verse, String url) throws IOException {
        File folder = new File(context.getFilesDir(), Constants.audiosFolderName + "/" + Constants.getBookFolderNameFromApi(book, false));
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        // Named chapter_verse plus the URL's extension: chapter 1, verse 1 and a .wav URL give
        // 1_1.wav.
        File file = new File(folder, chapter + "_" + verse + url.substring(url.lastIndexOf('.')));
        try (InputStream in = new URL(url).openStream()) {
            // REPLACE_EXISTING lets a second download of the same verse overwrite the file.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase db = context.openOrCreateDatabase("audios.db", Context.MODE_PRIVATE, null);
        // Created on first use, with one table per version name; each call inserts one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (book TEXT, chapter INTEGER, verse INTEGER, file TEXT, isAkuapem TEXT)");
        db.execSQL("INSERT INTO \"" + tableName + "\" VALUES (?, ?, ?, ?, ?)", new Object[]{book, chapter, verse, file.getPath(), isAkuapem});
        db.close();
    }
}
