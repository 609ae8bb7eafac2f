/*
 * When a photo is picked, the base PhotoCallback handling runs first, built with the given
 * ImageView. Then the license upload starts with the chosen file's path.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.net.Uri;
import android.widget.ImageView;

import me.garsavio.support.widget.ChoosePhotoDialogFragment;

class PhotoChosenCallback extends ChoosePhotoDialogFragment.PhotoCallback {
    final RegisterUploadLicensePicActivity activity;

    PhotoChosenCallback(RegisterUploadLicensePicActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Uri uri, String path) {
        super.onSuccess(uri, path);
        this.activity.uploadLicense(path);
    }
}
