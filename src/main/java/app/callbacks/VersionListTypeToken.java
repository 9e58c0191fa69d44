/*
 * Subclassing TypeToken is what lets it capture the generic type List<Versions> at runtime, so
 * Gson can read a JSON array into that list.
 */
package app.callbacks;

import com.pelvatro.BulkAudioDownload;
import com.pelvatro.dataModels.Versions;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VersionListTypeToken extends TypeToken<List<Versions>> {
    public final BulkAudioDownload download;

    public VersionListTypeToken(BulkAudioDownload bulkAudioDownload) {
        super();
        download = bulkAudioDownload;
    }
}
