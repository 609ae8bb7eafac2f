package apiserver;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory state of the API server stand-in, seeded from the JSON files of stubs/server/data
 * ("{base}" in them becomes the server's base URL). Handlers read and change these objects, so
 * what the app posts shows in later reads. Files keyed by doctor hold one object per doc_id
 * and a "default" one copied for doctors without an entry.
 */
public class Store {

    public static final String SESSION_COOKIE = "sessionid";

    public final String baseUrl;
    private final File dataDir;
    private final Map<String, JSONObject> files = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Reply> media = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final long startedAt = System.currentTimeMillis();

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        dataDir = findDataDir();
        File[] list = dataDir.listFiles();
        if (list == null) throw new IOException("no data in " + dataDir);
        for (File f : list) {
            if (!f.getName().endsWith(".json")) continue;
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            try {
                files.put(f.getName().substring(0, f.getName().length() - 5), new JSONObject(text));
            } catch (JSONException e) {
                throw new IOException(f + ": " + e.getMessage());
            }
        }
    }

    /** The data file name.json as a live object. */
    public JSONObject data(String name) {
        JSONObject o = files.get(name);
        if (o == null) throw new IllegalStateException("no data file " + name + ".json");
        return o;
    }

    /** The entry of docId in a per-doctor data file (a copy of "default" the first time). */
    public JSONObject perDoctor(String name, String docId) {
        JSONObject file = data(name);
        JSONObject o = file.optJSONObject(docId);
        if (o == null) {
            try {
                o = new JSONObject(file.optJSONObject("default") == null ? "{}" : file.getJSONObject("default").toString());
                file.put(docId, o);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    /** A new id, unique within this server. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Seeded times in the data are seconds relative to the server start ("-600" = 10 min before). */
    public long seededTime(long offsetSeconds) {
        return startedAt + offsetSeconds * 1000L;
    }

    public JSONArray accounts() {
        return data("accounts").optJSONArray("accounts");
    }

    public JSONObject doctorById(String docId) {
        JSONArray list = accounts();
        for (int i = 0; i < list.length(); i++) {
            JSONObject d = list.optJSONObject(i);
            if (d.optString("doc_id").equals(docId)) return d;
        }
        return null;
    }

    public JSONObject doctorByPhone(String phone) {
        JSONArray list = accounts();
        for (int i = 0; i < list.length(); i++) {
            JSONObject d = list.optJSONObject(i);
            if (d.optString("phone").equals(phone)) return d;
        }
        return null;
    }

    /** Starts a session for the doctor, ending the one it had (one device at a time), and returns its id (the sessionid cookie value). */
    public String newSession(String docId) {
        sessions.values().removeIf(docId::equals);
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, docId);
        return sid;
    }

    public JSONObject doctorOfSession(String sid) {
        String docId = sid == null ? null : sessions.get(sid);
        return docId == null ? null : doctorById(docId);
    }

    /** Keeps an uploaded file and returns its URL on this server. */
    public String putMedia(byte[] data, String contentType, String ext) {
        String name = "u" + nextId() + (ext == null ? "" : ext);
        media.put(name, Reply.bytes(data, contentType == null ? "application/octet-stream" : contentType));
        return baseUrl + "/media/" + name;
    }

    /** An uploaded or seeded (data/media/) file; "s_<name>" (the app's thumbnail name) falls back to it. */
    public Reply media(String name) throws IOException {
        Reply r = media.get(name);
        if (r == null && name.startsWith("s_")) r = media.get(name.substring(2));
        if (r != null) return r;
        String n = name.startsWith("s_") && !new File(dataDir, "media/" + name).isFile() ? name.substring(2) : name;
        File f = new File(dataDir, "media/" + n);
        if (n.contains("..") || !f.isFile()) return null;
        String type = Files.probeContentType(f.toPath());
        return Reply.bytes(Files.readAllBytes(f.toPath()), type == null ? "image/png" : type);
    }

    private static File findDataDir() {
        String prop = System.getProperty("apiserver.data");
        if (prop != null) return new File(prop);
        File dir = new File("stubs/server/data");
        if (dir.isDirectory()) return dir;
        try {
            // target/test-classes -> project root
            File here = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d = here; d != null; d = d.getParentFile()) {
                File candidate = new File(d, "stubs/server/data");
                if (candidate.isDirectory()) return candidate;
            }
        } catch (URISyntaxException | RuntimeException ignored) {
        }
        return dir;
    }
}
