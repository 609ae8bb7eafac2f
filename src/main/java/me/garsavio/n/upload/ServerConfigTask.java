/*
 * An AsyncTask that calls QiniuUploader.loadServerConfig off the main thread. It returns nothing,
 * and the arguments passed to execute are not used.
 */
package me.garsavio.n.upload;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Loads the Qiniu server configuration in the background.
 */
class ServerConfigTask extends AsyncTask<Object, Void, Void> {
    private final Context mContext;

    ServerConfigTask(Context context) {
        mContext = context;
    }

    @Override
    protected Void doInBackground(Object... params) {
        QiniuUploader.loadServerConfig(mContext);
        return null;
    }
}
