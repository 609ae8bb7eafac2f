/*
 * Upload listener for one topic image. On success it replaces the editor image's local-path src
 * with the returned URL, or shows a failure toast if no URL came back. On failure it shows a
 * network error toast.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.n.upload.ImageUploader;
import me.garsavio.n.upload.UploadResult;

class UploadImageCallback implements ImageUploader.UploadListener {
    final UploadImageTask task;

    UploadImageCallback(UploadImageTask uploadImageTask) {
        this.task = uploadImageTask;
    }

    @Override
    public void onUploadOneSuccess(UploadResult uploadResult) {
        String imageUrl = uploadResult.result;
        if (imageUrl == null) {
            this.task.activity.showToast(R.string.upload_failed);
        } else {
            this.task.activity.mRichEditor.replaceImageSrc(this.task.imageUri.getPath(), imageUrl);
        }
    }

    @Override
    public void onUploadOneFail(UploadResult uploadResult) {
        // The toast uses the application context rather than the activity.
        Toast.makeText(this.task.activity.getApplicationContext(), R.string.connecting_network_error, Toast.LENGTH_SHORT).show();
    }
}
