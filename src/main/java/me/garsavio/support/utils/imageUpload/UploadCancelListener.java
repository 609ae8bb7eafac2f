/*
 * Handles cancelling the upload dialog by calling the activity's cancelUpload and then
 * uploadCanceled, in that order.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final ResourceUploadingActivity activity;

    UploadCancelListener(ResourceUploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        this.activity.cancelUpload();
        this.activity.uploadCanceled();
    }
}
