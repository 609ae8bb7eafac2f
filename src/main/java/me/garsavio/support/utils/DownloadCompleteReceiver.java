/*
 * Receiver bound to one FileDownloader. When a download finishes with that downloader's id, it
 * gets the file's URI from the download manager, passes it to ApkInstaller, and clears the
 * downloader's state.
 */
package me.garsavio.support.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载完成后的BroadcastReceiver
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

    final FileDownloader downloader;

    DownloadCompleteReceiver(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is absent, the id defaults to -1, which matches only when the downloader's
        // own id is -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == downloader.mDownloadId) {
            Uri fileUri = downloader.mDownloadManager.getUriForDownloadedFile(downloadId);
            ApkInstaller.installApp(downloader.mContext, fileUri);
            downloader.destroyArgs();
        }
    }
}
