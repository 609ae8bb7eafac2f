/*
 * The constructor keeps the application context, so the downloader never holds an activity.
 * download registers a DownloadCompleteReceiver for ACTION_DOWNLOAD_COMPLETE, then enqueues the
 * request and stores its id. The context, manager and id stay package-visible for that receiver's
 * use. destroyArgs unregisters the receiver.
 */
package me.garsavio.support.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new app version with the system DownloadManager; DownloadCompleteReceiver hands the
 * finished file to the installer.
 */
public class FileDownloader {

    final Context mContext;
    final DownloadManager mDownloadManager;
    /**
     * This stays -1 until download has enqueued the request.
     */
    long mDownloadId = -1;
    private final String mUrl;
    private DownloadCompleteReceiver mReceiver;

    public FileDownloader(Context context, String url) {
        mContext = context.getApplicationContext();
        mUrl = url;
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void download() {
        Uri uri = Uri.parse(mUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The saved file takes the URL's last path segment, so a URL ending in /app-release.apk
        // saves as app-release.apk. "update.apk" is used when there is no segment.
        String name = uri.getLastPathSegment();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                name == null || name.isEmpty() ? "update.apk" : name);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The receiver is registered before enqueue, so a completion broadcast cannot arrive
        // before anything listens.
        mReceiver = new DownloadCompleteReceiver(this);
        mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mDownloadId = mDownloadManager.enqueue(request);
    }

    /** Stops listening for the download's completion. */
    void destroyArgs() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
