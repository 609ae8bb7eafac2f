/*
 * Photo chooser callback for the work photo. The base class is given the ImageView to show the
 * picture in, and this subclass adds the upload step.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoDialogFragment;

/**
 * Shows the chosen work photo in its view, then uploads the file.
 */
class PhotoChosenCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {
    private final RegisterImproveInfoActivity mActivity;

    PhotoChosenCallback(RegisterImproveInfoActivity activity, ImageView imageView) {
        super(imageView);
        mActivity = activity;
    }

    @Override
    protected void onSuccess(Uri uri, String bmPath, Bitmap bm) {
        // The base call runs first, so the preview is set before the upload starts with the chosen
        // file's path.
        super.onSuccess(uri, bmPath, bm);
        mActivity.uploadJobImage(bmPath);
    }
}
