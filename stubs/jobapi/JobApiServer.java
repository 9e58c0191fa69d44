// Stand-in for the job API server: a small server on 127.0.0.1 at a free port. It answers the app's POSTed actions
// from what it stores and from its folder of placeholder audio (stubs/audio/<version>/<book>_<chapter>_<verse>.wav),
// and serves those files under /audio/.
package jobapi;

import com.pelvatro.dataModels.Book;
import com.pelvatro.dataModels.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobApiServer {
    public final File audioFolder = new File("stubs/audio");
    public final Map<String, JSONObject> notes = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> syncPackages = ConcurrentHashMap.newKeySet();
    private String address;

    /**
     * Starts the server and points the app's setting, the system property job.api.url, at it.
     */
    public static JobApiServer start() throws IOException {
        JobApiServer api = new JobApiServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
            }
            exchange.close();
        });
        server.start();
        api.address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("job.api.url", api.address + "/job_api/");
        return api;
    }

    /**
     * The purchase of a sync package for an account; accounts have none until this is called.
     */
    public void giveSyncPackage(String account) {
        syncPackages.add(account);
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        byte[] body;
        if (exchange.getRequestMethod().equals("GET")) {
            File file = new File(audioFolder, exchange.getRequestURI().getPath().substring("/audio/".length()));
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            body = Files.readAllBytes(file.toPath());
        } else {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = answer(request).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        switch (request.getString("action")) {
            case "upload_voice_note":
                return upload(request.optString("account"), request.getJSONObject("data"));
            case "audio_list":
                return audioList(request.getString("book"), request.getInt("chapter"));
            case "versions":
                JSONArray versions = new JSONArray();
                for (String version : versions()) {
                    versions.put(new JSONObject().put("name", Constants.capitalize(version)).put("tablename", version).put("isAkuapem", "0"));
                }
                return new JSONObject().put("status", true).put("data", versions);
            case "audio_size":
                File[] audio = audio(request.getString("version"), "");
                long bytes = Arrays.stream(audio).mapToLong(File::length).sum();
                return new JSONObject().put("status", true).put("total_size", String.format("%.1f KB", bytes / 1024.0)).put("total_verses", audio.length);
            case "audio_download":
                return new JSONObject().put("status", true).put("data", audioData(request.getString("version"), ""));
            default:
                throw new JSONException("Unknown action");
        }
    }

    private JSONObject upload(String account, JSONObject note) throws JSONException {
        if (!syncPackages.contains(account)) {
            return syncError(1, "Choose a sync package to back up your voice notes", "Choose package");
        }
        byte[] file;
        try {
            file = Base64.getDecoder().decode(note.getString("base64"));
        } catch (JSONException | IllegalArgumentException e) {
            return syncError(0, "The voice note could not be read. Please try again", "Retry");
        }
        note.remove("base64");
        notes.put(note.getString("voice_code"), note);
        files.put(note.getString("voice_code"), file);
        return new JSONObject().put("status", true).put("data", note);
    }

    private static JSONObject syncError(int errorCode, String message, String buttonText) throws JSONException {
        return new JSONObject().put("status", false).put("errorCode", errorCode).put("error_message", message).put("button_text", buttonText);
    }

    private JSONObject audioList(String book, int chapter) throws JSONException {
        String bookFolder = Constants.getBookFolderNameFromApi(book, false);
        if (bookFolder.isEmpty()) {
            return new JSONObject().put("message", "There is no audio for " + book);
        }
        for (String version : versions()) {
            JSONArray data = audioData(version, bookFolder + "_" + chapter + "_");
            if (data.length() > 0) {
                return new JSONObject().put("data", data).put("tablename", version).put("isAkuapem", "0");
            }
        }
        return new JSONObject().put("data", new JSONArray());
    }

    private String[] versions() {
        String[] versions = audioFolder.list();
        Arrays.sort(versions);
        return versions;
    }

    private File[] audio(String version, String prefix) {
        File[] audio = new File(audioFolder, version).listFiles((folder, name) -> name.startsWith(prefix));
        Arrays.sort(audio);
        return audio;
    }

    /**
     * Each file as its book, chapter, verse and download address.
     */
    private JSONArray audioData(String version, String prefix) throws JSONException {
        JSONArray data = new JSONArray();
        for (File file : audio(version, prefix)) {
            String[] parts = file.getName().replace(".wav", "").split("_");
            Book book = Constants.allBooks[Integer.parseInt(parts[0]) - 1];
            data.put(new JSONObject().put("book", book.bookTitleEnglish).put("chapter", Integer.parseInt(parts[1]))
                    .put("verse", Integer.parseInt(parts[2])).put("url", address + "/audio/" + version + "/" + file.getName()));
        }
        return data;
    }
}
