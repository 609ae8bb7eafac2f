/*
 * Downloads a response body into the file at mPath. The body is first written to mPath plus
 * ".temp", and that file is renamed to mPath only when the transfer ends uncanceled and the byte
 * count fits. execute() skips the network entirely when a non-empty file already sits at mPath.
 * Relative paths get the server address and the media prefix in getUrl().
 */
package me.garsavio.support.network.request;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.garsavio.network.HttpResponse2;

public class FileDownloadRequest extends ObjectRequest {

    protected static final String MEDIA_PREFIX = "/media/";

    /**
     * Size of each read; progress is reported, and the short sleep taken, once per chunk.
     */
    protected static int BUFFER_SIZE = 4096;

    protected String mPath = null;
    
    /**
     * Returned by getPriority(); the constructor always overwrites this -1 default.
     */
    protected int mPriority = -1;

    public FileDownloadRequest(String url, String path, int priority, OperationCallback listener) {
        // Passes a null result class to the ObjectRequest constructor that defaults to GET, so
        // this request has no post data.
        super(url, null, listener);
        mPath = path;
        mPriority = priority;
    }

    @Override
    protected String getUrl(){
        String serverPath = buildUrlQuery();
        StringBuilder sb = new StringBuilder();
        // Full URLs pass through untouched. For example, "img/a.png" becomes the server address
        // plus "/media/img/a.png", while "/media/x.jpg" gets only the server address in front.
        if (!serverPath.startsWith("http")) {
            sb.append(getServerAddress());
            if (!serverPath.startsWith(MEDIA_PREFIX)) {
                sb.append(MEDIA_PREFIX);
            }
        }
        sb.append(serverPath);
        appendStatInfo(sb);
        return sb.toString();
    };

    @Override
    protected int getPriority() {
        return mPriority;
    }
    
    @Override
    protected String readInputStream(int contentLength, String encoding, InputStream is) throws IOException{
        // With an empty mPath the stream is not read at all and the result is still "".
        if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath + ".temp");
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }

            BufferedInputStream peekIs = new BufferedInputStream(is);
            FileOutputStream fos = null;
            int readLen = 0;
            int totalLen = 0;
            // Becomes true once the output opens. It stays true when contentLength is unknown
            // (zero or less), so only a known length can fail the size check.
            boolean success = false;

            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                fos = new FileOutputStream(mPath + ".temp");
                success = true;
                while ((readLen = peekIs.read(buffer)) != -1) {
                    // Cancellation is checked before every chunk. On cancel the partial temp file
                    // is deleted and the loop stops without renaming.
                    if (!isCanceled()) {
                        fos.write(buffer, 0, readLen);
                        totalLen += readLen;
                        if (mTask != null) {
                            // For example, a 10000-byte body might arrive as 4096, 4096 and 1808
                            // bytes, reporting 4096/10000, 8192/10000, then 10000/10000.
                            if (contentLength > 0) {
                                mTask.setProgress(totalLen, contentLength);
                            } else {
                                mTask.setProgress(totalLen);
                            }
                        }
                        try {
                            // 每次写入后短暂暂停
                            Thread.sleep(10);
                        } catch (InterruptedException e1) {
                        }
                    } else {
                        if (file.exists()) {
                            file.delete();
                        }
                        break;
                    }
                }
                if (contentLength > 0) {
                    // A short or long body makes success false, which turns into the IOException
                    // below.
                    success = totalLen == contentLength;
                }
                if (isCanceled()) {
                    if (file != null) {
                        file.delete();
                    }
                } else {
                    if (!success) {
                        throw (new IOException("Downloaded size does not match content length!"));
                    }
                    file.renameTo(new File(mPath));
                }
            } catch (IOException e) {
                if (file != null) {
                    file.delete();
                }
                throw e;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        ;
                    }
                }
                if (peekIs != null) {
                    try {
                        peekIs.close();
                    } catch (IOException e) {
                        ;
                    }
                }
            }
        }
        // The file is the real result; the caller receives an empty string as the response
        // content.
        return "";
    }

    //support 302
    @Override
    protected boolean followRedirects() {
    	return true;
    }
    
    @Override
    public HttpResponse2 execute() {
    	HttpResponse2 response = null;
        if (!TextUtils.isEmpty(mPath)) {
        	File file = new File(mPath);
        	// An existing non-empty file counts as already downloaded, and a synthetic successful
        	// 200 response with empty content is returned without any request. An empty file is
        	// downloaded again.
        	if (file.exists() && file.length()>0) {
        		response = new HttpResponse2();
        		response.setIsSuccess(true);
        		response.setContent("");
        		response.setHttpCode(200);
        		return response;
        	}
        }
        response = super.execute();
        return response;
    }
}
