package apiserver;

import org.json.JSONObject;

/**
 * Uploads of the API server stand-in: the app's multipart uploads (field "file", answer
 * {"file": url}), the Qiniu upload config/token and the Qiniu-style upload host, and GET /media/
 * serving what was stored.
 */
class UploadRoutes {

    static void register(Router router, final Store store) {
        Router.Handler keepFile = r -> {
            Request.Part part = r.files.get("file");
            if (part == null || part.data.length == 0) return Reply.error(400, "no file");
            JSONObject out = new JSONObject();
            out.put("success", true);
            out.put("file", keep(store, part));
            return out;
        };
        router.on("/files/upload/", keepFile);
        router.on("/files/sync_upload/", keepFile);
        router.on("/files/save_to_upyun/", keepFile);

        // QiniuUploader.loadServerConfig: the Qiniu upload host is this server's /files/qiniu_upload/.
        router.on("/files/upload_config/", r -> {
            String host = store.baseUrl + "/files/qiniu_upload/";
            JSONObject out = new JSONObject();
            out.put("up_host", host);
            out.put("up_backup_host", host);
            out.put("up_ip", "127.0.0.1");
            out.put("put_threshold", store.data("global").getJSONObject("upload").optString("put_threshold"));
            return out;
        });

        // QiniuUploader.loadToken: a new token valid for token_seconds.
        router.on("/files/upload_token/", r -> {
            JSONObject upload = store.data("global").getJSONObject("upload");
            long deadline = System.currentTimeMillis() + upload.optLong("token_seconds", 3600) * 1000L;
            String token = "tk" + store.nextId();
            if (upload.optJSONObject("tokens") == null) upload.put("tokens", new JSONObject());
            upload.getJSONObject("tokens").put(token, deadline);
            JSONObject out = new JSONObject();
            out.put("success", true);
            out.put("token", token);
            out.put("deadline", deadline);
            return out;
        });

        // Qiniu-style form upload: multipart token, key, file -> {"key", "hash", "img_url"}.
        router.on("/files/qiniu_upload/", r -> {
            JSONObject tokens = store.data("global").getJSONObject("upload").optJSONObject("tokens");
            String token = r.param("token", "");
            long deadline = tokens == null ? 0 : tokens.optLong(token, 0);
            if (deadline < System.currentTimeMillis()) return Reply.json(401, new JSONObject().put("error", "invalid token"));
            Request.Part part = r.files.get("file");
            if (part == null || part.data.length == 0) return Reply.json(400, new JSONObject().put("error", "no file"));
            String url = keep(store, part);
            JSONObject out = new JSONObject();
            // Without a key parameter the key is the last path segment of the stored media URL,
            // unlike Qiniu, which uses the file's hash as the key when neither a key nor a
            // save-key rule is given.
            out.put("key", r.param("key", url.substring(url.lastIndexOf('/') + 1)));
            // The hash is the hexadecimal Arrays.hashCode of the uploaded bytes, unlike Qiniu,
            // which returns its own etag of the file.
            out.put("hash", Integer.toHexString(java.util.Arrays.hashCode(part.data)));
            out.put("img_url", url);
            return out;
        });

        router.on("/media/*", r -> {
            Reply media = store.media(r.pathParams.get("*"));
            return media != null ? media : Reply.error(404, "no media " + r.path);
        });
    }

    private static String keep(Store store, Request.Part part) {
        String type = part.contentType;
        byte[] d = part.data;
        if (type == null || !type.contains("/")) {
            if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') type = "image/png";
            else if (d.length > 2 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) type = "image/jpeg";
            else type = "application/octet-stream";
        }
        String ext = type.equals("image/png") ? ".png" : type.equals("image/jpeg") ? ".jpg"
                : type.startsWith("audio/") ? ".3gp" : "";
        return store.putMedia(d, type, ext);
    }
}
