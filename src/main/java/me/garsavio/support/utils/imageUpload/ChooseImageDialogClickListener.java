/*
 * Routes a tap in the image-source dialog to the activity: item index 0 starts taking a photo,
 * index 1 starts selecting one, and any other index does nothing, so the dialog's item order must
 * match.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.DialogInterface;

class ChooseImageDialogClickListener implements DialogInterface.OnClickListener {

    final ImageUploadingActivity activity;

    ChooseImageDialogClickListener(ImageUploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0:
                activity.takePhoto();
                break;
            case 1:
                activity.selectPhoto();
                break;
        }
    }
}
