/*
 * Extends the photo chooser's completion callback bound to the avatar ImageView; onSuccess lets
 * the base class handle the photo first, then starts the upload with the file path.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorClient.Module.ScoreIncome.ChoosePhotoDialogFragment;

/**
 * Shows the cropped photo in the avatar view, then uploads it.
 */
class AvatarPhotoCallback extends ChoosePhotoDialogFragment.PhotoCompletedCallback {
    private final RegisterUploadAvatarActivity mActivity;

    AvatarPhotoCallback(RegisterUploadAvatarActivity activity, ImageView imageView) {
        super(imageView);
        mActivity = activity;
    }

    @Override
    protected void onSuccess(Uri uri, String bmPath, Bitmap bm) {
        super.onSuccess(uri, bmPath, bm);
        // Only bmPath is passed on; the uri and bitmap are left to the base class.
        mActivity.uploadAvatar(bmPath);
    }
}
