/*
 * Runnable that turns one picked image into bytes and uploads it, reporting the outcome to
 * UploadImageCallback.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.net.Uri;

import me.garsavio.support.utils.ImageUtils;
import me.garsavio.n.upload.ImageUploader;

class UploadImageTask implements Runnable {
    final IssueTopicCreateActivity activity;
    final Uri imageUri;

    UploadImageTask(IssueTopicCreateActivity issueTopicCreateActivity, Uri uri) {
        this.activity = issueTopicCreateActivity;
        this.imageUri = uri;
    }

    @Override
    public void run() {
        // The image is loaded through getAskBitmap with bounds 768 and 1024, then converted to
        // bytes for the upload.
        byte[] imageBytes = ImageUtils.bitmapToBytes(ImageUtils.getAskBitmap(this.activity.getApplicationContext(), this.imageUri, 768, 1024));
        // The callback receives this task, which gives it both the activity and the image URI it
        // needs to update the editor.
        ImageUploader.uploadOne(this.activity.getApplicationContext(), imageBytes, null, ImageUploader.getToken(this.activity.getApplicationContext()), null, new UploadImageCallback(this));
    }
}
