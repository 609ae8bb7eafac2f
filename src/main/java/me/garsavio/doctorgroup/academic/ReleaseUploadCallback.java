/*
 * Handles the end of the image upload for ReleaseAcademicActivity: it keeps the returned URL, or
 * clears the image and shows a toast on failure.
 */
package me.garsavio.doctorgroup.academic;

import android.net.Uri;

import me.garsavio.n.upload.UploadCallback;

class ReleaseUploadCallback extends UploadCallback {
    final ReleaseAcademicActivity activity;

    ReleaseUploadCallback(ReleaseAcademicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onUploadReturn(int requestCode, int resultCode, Uri uri,
                               String url, Exception exception) {
        // The progress dialog is closed whatever the result.
        activity.hideDialog();

        if (exception == null)
            activity.imageUrl = url;
        else {
            exception.printStackTrace();
            activity.resetImage();
            activity.showToast("图片上传失败！");
        }
    }
}
