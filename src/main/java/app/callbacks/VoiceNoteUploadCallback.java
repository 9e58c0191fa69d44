/*
 * Completes a voice-note upload once the recording has been encoded to base64. onFinish adds the
 * encoded text to the "data" object inside the prepared JSON. It then passes that JSON to j0.G0
 * with an ApiResponseHandler built from the same host, icon and animation, which receives the
 * reply. onError only shows a long toast, posted to the main looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvatro.VoiceNotesLists;
import com.pelvatro.dataModels.Config;

import f.d0.j0;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceNoteUploadCallback implements Config.OnFileBase64Listener {
    public final VoiceNotesLists.NoteActionHost host;
    public final JSONObject json;
    public final ImageView imageView;
    public final Animation animation;

    public VoiceNoteUploadCallback(VoiceNotesLists.NoteActionHost host, JSONObject objectToUpload, ImageView upload, Animation rotation) {

        this.host = host;
        json = objectToUpload;
        imageView = upload;
        animation = rotation;
    }

    @Override
    public void onFinish(String base64) {

        try {
            // The base64 is written into the caller's own json object; if "data" is missing, the
            // exception is printed and j0.G0 is not called.
            JSONObject data = json.getJSONObject("data");
            data.put("base64", base64);
            j0.G0(json, new ApiResponseHandler(host, imageView, animation));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(host.lists, "Error has occured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
