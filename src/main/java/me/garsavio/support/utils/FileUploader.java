/*
 * Uploads a local image or audio file as a multipart POST to the configured server and returns the
 * file name the server reports. RemoteFileRegistry maps local paths to remote names, so the Uri
 * overloads skip the upload when a path was already sent. Each FileUploader holds one HTTP client
 * and remembers the request in flight so that cancelUploader can abort it.
 */
package me.garsavio.support.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.HttpHelper;
import me.garsavio.support.network.NetworkException;
import me.garsavio.support.network.RemoteFileRegistry;
import me.garsavio.support.network.ServerConfig;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class FileUploader {

    /**
     * The latest request passed to executeRequest; isUploading and cancelUploader read it.
     */
    private HttpUriRequest mCurrentActiveRequest;
    private HttpClient mClient;
    private static final int UPLOAD_TIMEOUT = 30000;

    public FileUploader() {
        mClient = HttpHelper.createHttpClient(false, false);
    }

    public boolean isUploading() {
        // True once a request has been started, until that request is aborted.
        return (mCurrentActiveRequest != null) && !mCurrentActiveRequest.isAborted();
    }

    public void cancelUploader() {
        if (isUploading())
            mCurrentActiveRequest.abort();
    }

    /**
     * Uploads to "/files/upload/" only when the registry has no entry for the Uri's string; null
     * and empty both count as missing.
     */
    public String uploadFile(Uri imageUri, int fileType) throws IOException, NetworkException {

        String imagePath = imageUri.toString();
        String remoteFile = RemoteFileRegistry.getInstance().getRemoteUrlForLocalFile(imagePath);
        if (TextUtils.isEmpty(remoteFile))
            return uploadFile(imagePath, fileType, "/files/upload/");
        return remoteFile;
    }

    public String uploadFile(Uri imageUri, int fileType, String url) throws IOException,
            NetworkException {

        String imagePath = imageUri.toString();
        String remoteFile = RemoteFileRegistry.getInstance().getRemoteUrlForLocalFile(imagePath);
        // Unlike the two-argument overload, only null triggers an upload, and an empty registry
        // value is returned as is.
        if (remoteFile == null)
            return uploadFile(imagePath, fileType, url);
        return remoteFile;
    }

    /**
     * Posts to ServerConfig's host plus url with the session cookie and returns the response's
     * "file" field, or null if the body cannot be read or parsed. A non-200 status raises
     * NetworkException and transport errors raise IOException.
     */
    public String uploadFile(String imagePath, int fileType, String url) throws IOException,
            NetworkException {

        String host = ServerConfig.getHost();

        HttpHelper.setTimeout(mClient, UPLOAD_TIMEOUT);

        HttpPost post = new HttpPost(host + url);
        post.setHeader("Cookie", UserSession.getUser(null).getCookie());
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        File file = null;
        // For fileType 67 the image is converted through ImageUtils.getAskBitmap and the resulting
        // file is sent as image/jpeg, with an IOException if no path comes back. For 119 the path
        // itself is sent as audio/3gp. Any other value posts an entity with no parts.
        if (fileType == 67) {
            String bmp = ImageUtils.getAskBitmapPath(ImageUtils.getAskBitmap(imagePath));
            if (bmp == null) {
                throw new IOException();
            }
            file = new File(bmp);
            entity.addPart("file", new FileBody(file, "image/jpeg"));
            entity.addPart("type", new StringBody("image"));
        } else if (fileType == 119) {
            file = new File(imagePath);
            entity.addPart("file", new FileBody(file, "audio/3gp"));
            entity.addPart("type", new StringBody("audio"));
        }
        post.setEntity(entity);

        HttpResponse response = executeRequest(post);
        String remoteFileName = null;

        try {
            InputStream is;
            is = response.getEntity().getContent();

            StringBuilder sBuilder = new StringBuilder();
            InputStreamReader streamReader = new InputStreamReader(is);
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            String line = bufferedReader.readLine();
            while (line != null) {
                sBuilder.append(line);
                line = bufferedReader.readLine();
            }
            JSONObject json = NBSJSONObjectInstrumentation.init(sBuilder.toString());
            remoteFileName = json.getString("file");

            // The registry stores "media/" plus the returned name under the local path, and later
            // Uri lookups return that stored value.
            RemoteFileRegistry.getInstance().addFile(imagePath, "media/" + remoteFileName);
        } catch (Throwable e) {
            e.printStackTrace();
            remoteFileName = null;
        }

        return remoteFileName;
    }

    private HttpResponse executeRequest(HttpUriRequest request) throws IOException,
            NetworkException {
        // Stored before executing so that cancelUploader can abort the request while it runs.
        mCurrentActiveRequest = request;
        HttpResponse response = null;

        response = HttpHelper.executeRequest(mClient, request);

        int statusCode = response.getStatusLine().getStatusCode();

        if (statusCode != HttpStatus.SC_OK) {
            // The body is consumed so the connection is released before the error is thrown.
            response.getEntity().consumeContent();
            throw new NetworkException(statusCode);
        }

        return response;
    }

}
