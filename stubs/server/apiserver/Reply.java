package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** An answer of the API server stand-in that is not a plain 200 JSON body. */
public class Reply {

    public int status = 200;
    public String contentType = "application/json; charset=utf-8";
    public byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public static Reply bytes(byte[] data, String contentType) {
        Reply r = new Reply();
        r.body = data;
        r.contentType = contentType;
        return r;
    }

    public static Reply json(int status, Object json) {
        Reply r = new Reply();
        r.status = status;
        r.body = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    /** {"success": false, "error_msg": msg} with the given HTTP status. */
    public static Reply error(int status, String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("success", false);
            o.put("error_msg", msg);
        } catch (Exception ignored) {
        }
        return json(status, o);
    }

    /** Thrown by a handler to answer with an error status. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }
}
