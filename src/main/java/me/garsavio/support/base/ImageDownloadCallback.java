/*
 * Callback for an image download started by the web view activity: on success it opens the saved
 * file in an image viewer, and on failure it shows a toast.
 */
package me.garsavio.support.base;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.ApkInstaller;

class ImageDownloadCallback implements NetworkOperation.OperationCallback {

    final CommonWebViewActivity40 activity;
    final File file;
    final String imageUrl;

    ImageDownloadCallback(CommonWebViewActivity40 activity,
                          File file, String imageUrl) {

        this.activity = activity;
        this.file = file;
        this.imageUrl = imageUrl;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The dialog tagged downloading is closed first on both paths, so it never stays up after
        // the operation ends.
        activity.dismissDialog("downloading");

        // check if the downloaded file is exist
        if (file.exists()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                activity.startActivity(intent);
                return;
            } catch (Exception e) {

            }
        }

        // Reached when the file is missing or opening it threw, for example when no app handles
        // the intent; the remote image URL is then opened instead.
        ApkInstaller.viewUri(activity, imageUrl);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.dismissDialog("downloading");
        activity.showToast("下载图片失败");
    }
}
