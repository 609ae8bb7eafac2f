/*
 * Downloads a URL's response body to a local file through one HttpClient that is reused for every
 * download, and keeps the request in flight in a field so it can be checked or aborted while it
 * runs. downloadAudio sets the client timeout and sends a GET through executeRequest.
 * executeRequest stores the request as current and turns any status other than 200 into an
 * HttpStatusException after draining the body. downloadAudio then copies the body to the file in
 * 4096-byte chunks. If writing fails, the request is aborted, the partial file is deleted and the
 * failure is rethrown as an IOException. In every case after the write starts, both streams are
 * closed and the current request is cleared.
 */
package me.garsavio.support.widget.image;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import me.garsavio.support.network.HttpHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ImageDownloader {
    private static final String MEDIA_PREFIX = "/media/";
    private static final String MEDIA_IMAGE_PREFIX = "/media/images/";
    private static final String IMAGE_PREFIX = "images/";
    private static final String MEDIA_CRYPT_IMAGE_PREFIX = "/media/crypt_images/";

    /**
     * 90 * 1000 = 90000, applied to the shared client by HttpHelper.setTimeout at the start of
     * each download.
     */
    private static final int DOWNLOAD_TIMEOUT = 90 * 1000;

    /**
     * Created once in the constructor and shared by all downloads, so a timeout set for one call
     * stays on the client for later calls.
     */
    private HttpClient client;
    /**
     * Set by executeRequest before the request is sent, so cancelDownloader can reach it while
     * execution or reading blocks; downloadAudio's finally block clears it.
     */
    private HttpUriRequest currentActiveRequest;

    public ImageDownloader() {
        this.client = HttpHelper.createHttpClient(false, true);
    }

    public boolean isDownloading() {
        // Counts only a stored request that has not been aborted. downloadAudio clears the field
        // once the body has been written or the write has failed.
        return currentActiveRequest != null && !currentActiveRequest.isAborted();
    }

    /**
     * Does nothing when no request is stored or it is already aborted; an abort during the body
     * copy surfaces in downloadAudio's catch block, which deletes the partial file.
     */
    public void cancelDownloader() {
        if (currentActiveRequest != null && !currentActiveRequest.isAborted()) {
            currentActiveRequest.abort();
        }
    }

    private HttpResponse executeRequest(HttpUriRequest request) throws IOException, HttpStatusException {
        // Stored before the blocking execute call so that a cancel issued during connection setup
        // still finds the request.
        currentActiveRequest = request;
        HttpResponse response = HttpHelper.executeRequest(client, request);
        int code = response.getStatusLine().getStatusCode();
        if (code != HttpURLConnection.HTTP_OK) {
            // Consumes the body of a rejected response so the connection is released before the
            // exception leaves.
            response.getEntity().consumeContent();
            throw new HttpStatusException(code);
        }
        return response;
    }


    /**
     * @param url       audio url
     * @param localPath save to this
     * @throws IOException
     * @throws HttpStatusException
     */
    public void downloadAudio(String url, String localPath) throws IOException,
            HttpStatusException {
        Log.d("MediaDownloadClient", "download url is: " + url);
        HttpHelper.setTimeout(client, DOWNLOAD_TIMEOUT);
        HttpGet get = new HttpGet(url);
        // A bad status or network failure throws here, before the file is opened, so nothing is
        // created on disk for a failed request.
        HttpResponse response = executeRequest(get);

        File file = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            file = new File(localPath);
            // FileOutputStream creates the file or truncates an existing one at localPath before
            // any bytes arrive.
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[4096];
            is = response.getEntity().getContent();
            int len = 0;
            // Stops when read returns -1 at end of stream; a read of 0 bytes would also end the
            // loop because the test is > 0.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (Throwable t) {
            // Any failure while writing is logged, and the partial file is deleted. The failure is
            // then passed on to the caller as an IOException.
            t.printStackTrace();
            // Aborting the GET drops the unread rest of the response instead of leaving it on the
            // connection.
            get.abort();
            // delete downloaded file
            try {
                if (file != null && file.exists())
                    file.delete();
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
            // An IOException is rethrown unchanged; any other Throwable, including an Error, is
            // wrapped with its cause attached, so this method only throws IOException or
            // HttpStatusException.
            if (t instanceof IOException)
                throw (IOException) t;
            IOException e = new IOException(String.valueOf(t));
            e.initCause(t);
            throw e;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Cleared on success and on failure alike, so isDownloading reports false once the
            // copy has ended.
            currentActiveRequest = null;
        }
    }
}
