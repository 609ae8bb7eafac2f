/*
 * Photo-choice callback bound to an ImageView. It lets the base PhotoCallback handle a chosen
 * photo first, then passes the String argument it received to the activity's uploadJobImage.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import me.garsavio.support.widget.ChoosePhotoDialogFragment;

class JobImagePhotoCallback extends ChoosePhotoDialogFragment.PhotoCallback
{
    final ScoreIncomeVerifyActivity activity;

    JobImagePhotoCallback(ScoreIncomeVerifyActivity paramScoreIncomeVerifyActivity, ImageView paramImageView)
    {
        super(paramImageView);
        activity = paramScoreIncomeVerifyActivity;
    }

    @Override
    protected void onSuccess(Uri paramUri, String paramString, Bitmap paramBitmap)
    {
        super.onSuccess(paramUri, paramString, paramBitmap);
        // Only the String argument goes to the upload; the Uri and Bitmap are used only by the
        // base class call above.
        activity.uploadJobImage(paramString);
    }
}
