/*
 * Receives the photo picked for the license image. The superclass onSuccess runs first with the
 * chosen uri and path for the ImageView given at construction. Then the local file path is passed
 * to the activity's uploadJobImage.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.net.Uri;
import android.widget.ImageView;

import me.garsavio.support.widget.ChoosePhotoDialogFragment;

class LicensePhotoCallback extends ChoosePhotoDialogFragment.PhotoChosenCallback {

    final RegisterUploadLicenseActivity activity;

    LicensePhotoCallback(RegisterUploadLicenseActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Uri uri, String path) {
        super.onSuccess(uri, path);
        this.activity.uploadJobImage(path);
    }
}
