/*
 * Finishes a photo download on the activity's side. It touches the activity's dialog, image view
 * and toast, so it has to run on the UI thread.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.graphics.Bitmap;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Closes the download dialog and shows the downloaded photo, or says the download failed.
 */
class ShowBitmapRunnable implements Runnable {
    private final ViewPhotoActivity mActivity;
    private final Bitmap mBitmap;

    ShowBitmapRunnable(ViewPhotoActivity activity, Bitmap bitmap) {
        mActivity = activity;
        mBitmap = bitmap;
    }

    @Override
    public void run() {
        mActivity.dismissDialog("loading");
        // A null bitmap stands for a failed download.
        if (mBitmap != null) {
            mActivity.mImageView.setImageBitmap(mBitmap);
        } else {
            mActivity.showToast(mActivity.getString(R.string.download_image_fail));
        }
    }
}
