/*
 * Image-pick callback for the topic editor. Each picked image is inserted into the editor right
 * away under its local path, and then handed to the activity's upload.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.net.Uri;

import java.util.List;

import me.garsavio.support.widget.PickImageDialog;

class IssueTopicPickImageDialog extends PickImageDialog.PickImageCallback {
    final IssueTopicCreateActivity activity;

    IssueTopicPickImageDialog(IssueTopicCreateActivity issueTopicCreateActivity) {
        this.activity = issueTopicCreateActivity;
    }

    @Override
    protected void onPickMultiImageSuccess(List<Uri> imageUris) {
        for (Uri imageUri : imageUris) {
            // UploadImageCallback later matches this same getPath() value in replaceImageSrc, so
            // both places must derive the path the same way.
            this.activity.mRichEditor.insertImage(imageUri.getPath(), null);
            this.activity.upload(imageUri);
        }
    }
}
