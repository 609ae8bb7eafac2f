/*
 * Uploads audio or image files as multipart POST requests, one queued batch at a time. upload and
 * uploadSync put an UploadTask on a static queue, and only the call that brings the queue length
 * to one starts work, handing the task's files to UploadAsyncTask. internalUpload sends each file
 * by writing a type field and a file part, reading the response and turning its file field into a
 * full URL. popTask removes the head task and drops the queue once it is empty.
 */
package me.garsavio.n.upload;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

/**
 * For uploading file to server.
 * Using Post method.
 */
public class Uploader extends UploadConfig{

    protected static final int BUF_SIZE = 2048;

    public static final String MEDIA_SERVER_URL = "https://cdn.example/@/media/";

    public static final String PATH_SYNC = "/files/sync_upload/";
    public static final String PATH_ASYNC = "/files/upload/";
    public static String getAsyncUrl() {
        // When NetUtils.onTest is set, NetUtils.currentHost replaces the fixed host; the sync and
        // async URLs differ only in their paths.
        return NetUtils.onTest ? NetUtils.currentHost + PATH_ASYNC : "https://api.example" + PATH_ASYNC;
    }
    public static String getSyncUrl() {
        return  NetUtils.onTest ? NetUtils.currentHost + PATH_SYNC : "https://api.example" + PATH_SYNC;
    }
    /**
     * These char constants are used as ints. Only these two values pass the check in upload and
     * uploadSync, and internalUploadByUri sends "audio" for TYPE_AUDIO and "image" for anything
     * else.
     */
    public static final int TYPE_AUDIO = 'C';
    public static final int TYPE_IMAGE = '1';


    public static void upload(Context context, int type, UploadCallback callback, Object... fileList) {
        if (type != TYPE_AUDIO && type != TYPE_IMAGE) {
            // Error is unchecked, so callers need no catch clause; an unsupported type stops the
            // call before anything is queued.
            throw new Error("only TYPE_AUDIO and TYPE_IMAGE are supported!");
        }
        addTask(context, callback, type, getAsyncUrl(), fileList);
    }

    public static void uploadSync(Context context, int type, UploadCallback callback, Object... fileList) {
        if (type != TYPE_AUDIO && type != TYPE_IMAGE) {
            throw new Error("only TYPE_AUDIO and TYPE_IMAGE are supported!");
        }
        addTask(context, callback, type, getSyncUrl(), fileList);
    }

    /**
     * Guards the queue in addTask and popTask.
     */
    private static byte[] sLock = new byte[0];

    /**
     * Null while no work is pending: getTasksList creates it on demand, and clearTasks sets it
     * back to null when popTask empties it.
     */
    private static Queue<UploadTask> sTasksList = null;

    private static Queue<UploadTask> getTasksList() {

        if (null == sTasksList) {
            sTasksList = new LinkedList<UploadTask>();
        }
        return sTasksList;
    }

    static void popTask() {
        synchronized (sLock) {
            Queue<UploadTask> taskList = getTasksList();
            // Removes the head task, which startWorking peeked at; it does not start the next
            // task.
            taskList.poll();
            if (taskList.size() == 0) {
                clearTasks();
            }
        }
    }

    private static void addTask(Context context, UploadCallback callback, int type, String url, Object... fileList) {
        Log.e("UPLOAD", "start add task");
        // This holds the queue length after the add. A length of 1 means the queue was empty, so
        // this call starts work; a larger length leaves the task queued behind the head.
        int statusCode = -1;
        synchronized (sLock) {
            Queue<UploadTask> taskList = getTasksList();
            taskList.add(new UploadTask(context, callback, type, url, fileList));
            statusCode = taskList.size();
        }
        if (statusCode == 1) {
            startWorking();
        }
    }

    private static void clearTasks() {
        sTasksList = null;
    }

    static void startWorking() {
        // peek, not poll, keeps the running task at the head, so later addTask calls see a length
        // above 1 and do not start a second batch.
        UploadTask task = getTasksList().peek();
        if (task != null) {
            batchUpload(task);
        }
    }

    private static void batchUpload(UploadTask task) {
        // The file count is handed to UploadAsyncTask together with the task.
        final int TOTALLEN = task.args.length;

        AsyncTask<Object, UploadResult, Void> uploadAsyncTask = new UploadAsyncTask(task, TOTALLEN);
        Object[] paths = task.args;
        if (!(uploadAsyncTask instanceof AsyncTask)) {
            uploadAsyncTask.execute(paths);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) uploadAsyncTask, paths);
        }

    }

    static class UploadTask {
        /**
         * The weak reference does not keep the context reachable, so the context may be gone by
         * the time the upload runs.
         */
        public WeakReference<Context> contextRef = null;
        public UploadCallback callback;
        /**
         * Each entry is a String path or a Uri; any other type makes internalUpload return a
         * FileNotFoundException result.
         */
        public Object[] args;
        public int type;
        public String url;
        public UploadTask(Context context, UploadCallback callback, int type, String url, Object[] fileList) {
            this.contextRef = new WeakReference<Context>(context);
            this.args = fileList;
            this.type = type;
            this.callback = callback;
            this.url = url;
        }
    }

    private static class UploadBatch {
        public int index = 0;
        public UploadCallback listener;
        public String[] urls;
    }


    /**
     * 上传一个文件（路径或Uri），返回上传结果
     */
    static UploadResult internalUpload(Context ctx, int type, String url, Object obj) {
        // Without a context nothing can be read, so return a error result.
        if (null == ctx) {
            // Without a context, an UploadException result is returned before any file or network
            // work.
            UploadResult errorResult = new UploadResult();
            errorResult.exception = new UploadException();

            return errorResult;
        }


        if (obj instanceof String) {
            return internalUploadByPath(ctx, type, url, (String)obj);
        }

        if (obj instanceof Uri) {
            return internalUploadByUri(ctx, type, url, (Uri) obj);
        }

        // Neither Uri nor path format. return a error result.
        UploadResult errorResult = new UploadResult();
        errorResult.exception = new FileNotFoundException("Cannot not find file " + obj.toString() + ", are you kidding me??");
        return errorResult;
    }


    /**
     * Builds the multipart body by hand: a type field, then the file part, then the closing
     * delimiter. Failures are reported through result.exception rather than thrown, and
     * result.filePathUri always carries the Uri.
     */
    private static UploadResult internalUploadByUri(Context ctx, int type, String url, Uri uri) {
        InputStream fileIn = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        PrintWriter writer = null;
        InputStream inputStream = null;


        UploadResult result = new UploadResult();
        result.filePathUri = uri;

        try {
            // The file is opened before the connection, so a missing file fails without network
            // work; addFilePart closes the stream after copying it.
            fileIn = ctx.getContentResolver().openInputStream(uri);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            result.exception = e;

            return result;
        }

        // The random boundary makes it unlikely that the file bytes contain it. Each part starts
        // with two dashes plus the boundary, and the body ends with the boundary followed by two
        // dashes.
        String boundary = "===" + UUID.randomUUID().toString() + "===";
        try {

            try {
                conn = createConnection(url);
            }catch (Exception e) {
                e.printStackTrace();
                result.exception = e;

                return result;
            }

            conn.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            os = conn.getOutputStream();
            // This writer shares os with addFilePart: headers go through the writer and file bytes
            // go straight to os. Each writer section is flushed before the raw bytes are written,
            // which keeps the bytes in order on the wire.
            writer = new PrintWriter(
                    new OutputStreamWriter(os, "UTF-8"),
                    true);

            String typeTag = "type";
            String typeVal = (type == TYPE_AUDIO?"audio":"image");

            addFormField(writer, typeTag, typeVal, boundary);
            addFilePart(writer, os, fileIn, boundary);

            // Ends the last part's line, then writes the closing delimiter.
            writer.append(LINE_FEED).flush();
            writer.append("--" + boundary + "--").append(LINE_FEED);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            result.exception = e;
            return result;
        } finally {
            // Both are closed on success and failure alike, which finishes the request body before
            // the response is read.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                writer.close();
            }
        }

        String response = "";
        try {
            // On an HTTP error status getInputStream throws, and the body is read from
            // getErrorStream instead; that text is kept in result.result alongside the exception.
            inputStream = conn.getInputStream(); // read everything
            response = NetUtils.readInputStream(inputStream);
        }catch (IOException e) {
            e.printStackTrace();
            inputStream = conn.getErrorStream();
            try {
                response = NetUtils.readInputStream(inputStream);
            } catch (IOException e1) {
            }
            result.result = response;
            if (conn != null) {
                conn.disconnect();
            }
            result.exception = e;

            return result;
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // The connection is released before parsing because the whole response is already in
        // memory.
        conn.disconnect();

        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            result.result = object.getString("file");
            if (!result.result.startsWith("http://")) {
                result.result = MEDIA_SERVER_URL + result.result;
            }

        } catch (Exception e) {
            // If the JSON cannot be parsed or has no file field, the raw response text is returned
            // as result.result along with the exception.
            e.printStackTrace();
            result.exception = e;
            result.result = response;
        }


        return result;
    }


    private static UploadResult internalUploadByPath(Context ctx, int type, String url, String path) {
        // Plain paths become file Uris, so both input kinds take the same content-resolver path.
        Uri uri = Uri.fromFile(new File(path));
        return internalUploadByUri(ctx, type, url, uri);
    }


    private static HttpURLConnection createConnection(String url) throws Exception{
        HttpURLConnection conn;

        URL apiUrl = new URL(url);

        // https
        if (url.startsWith("https")) {
            conn = (HttpsURLConnection) NBSInstrumentation.openConnection(apiUrl.openConnection());
        } else {
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(apiUrl.openConnection());
        }

        // setFollowRedirects is static, so it turns off redirect following for every
        // HttpURLConnection created afterwards in the process, not only this one.
        HttpsURLConnection.setFollowRedirects(false);

        conn.setDoOutput(true);
        conn.setDoInput(true);
        // The timeouts are read from UploadConfig on every call, so a setter change applies to the
        // next connection.
        conn.setConnectTimeout(CONN_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        // A POST with output enabled lets the caller's getOutputStream open the request body.
        conn.setRequestMethod("POST");

        return conn;
    }

    /**
     * Writes one text part: the delimiter, a disposition naming the field, the content type, a
     * blank line and then the value.
     */
    private static void addFormField(PrintWriter writer, String name, String value, String boundary) throws IOException {
        writer.append("--" + boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"" + name + "\"")
                .append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=UTF-8").append(
                LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    private static void addFilePart(PrintWriter writer, OutputStream os, InputStream inputStream, String boundary) throws IOException {


        // The filename sent is the current time in milliseconds, not the file's own name.
        long time = System.currentTimeMillis();
        writer.append("--" + boundary).append(LINE_FEED);
        writer.append(
                "Content-Disposition: form-data; name=\"file\"; filename=\""
                        + time + "\"").append(LINE_FEED);
        // The content type is guessed from the stream's leading bytes, which the guess marks and
        // resets so the copy below still sends them from the start.
        writer.append(
                "Content-Type: "
                        + URLConnection
                        .guessContentTypeFromStream(inputStream))
                .append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();


        try {
            byte[] buffer = new byte[BUF_SIZE];
            int len = 0;
            // Copies the file in BUF_SIZE chunks straight to os, bypassing the writer, until read
            // returns -1.
            while ((len = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            os.flush();
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                // The input is closed here whether or not the copy succeeds, so
                // internalUploadByUri never closes fileIn itself.
                inputStream.close();
            } catch (IOException e) {
            }
        }

        // Ends the file part's line so that the closing delimiter starts on a new line.
        writer.append(LINE_FEED);
        writer.flush();
    }


}
