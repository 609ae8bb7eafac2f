/*
 * The constructor only stores its inputs. The background step loads the server config, then
 * requests a token, passing this task to UploadTokenHandler so the handler can reach the stored
 * fields. An exception from either step becomes a LOAD_TOKEN_FAIL result, which is published so
 * that the listener's onUploadOneFail runs on the main thread.
 */
package me.garsavio.n.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.d.a.c.v;

/**
 * Fetches the Qiniu server config and an upload token (both from the current host) in the
 * background, then uploads filePath (or data) through
 * UploadTokenHandler. A failed token request is reported to the listener on the main thread.
 */
class UploadTask extends AsyncTask<Object, UploadResult, Void> {
    final Context context;
    final String filePath;
    final String key;
    final ImageUploader.UploadListener listener;
    final v progressHandler;
    final byte[] data;

    UploadTask(Context context, String filePath, String key, ImageUploader.UploadListener listener,
               v progressHandler, byte[] data) {
        this.context = context;
        this.filePath = filePath;
        this.key = key;
        this.listener = listener;
        this.progressHandler = progressHandler;
        this.data = data;
    }

    @Override
    protected Void doInBackground(Object... params) {
        try {
            QiniuUploader.loadServerConfig(context);
            QiniuUploader.loadToken(context, new UploadTokenHandler(this));
        } catch (Exception e) {
            // Only a failure is published, so onProgressUpdate runs only on the error path.
            publishProgress(QiniuUploader.getFailResult(e, QiniuUploader.LOAD_TOKEN_FAIL, filePath));
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(UploadResult... results) {
        // listener is called without a null check, so every task must be created with a listener.
        listener.onUploadOneFail(results[0]);
    }
}
