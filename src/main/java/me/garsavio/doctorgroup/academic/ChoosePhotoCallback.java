/*
 * Callback for a chosen image on the release screen. After the inherited success handling, it
 * gives the academic image a white background and reveals the close button. It then starts
 * uploading the picked file by its local path.
 */
package me.garsavio.doctorgroup.academic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.support.widget.ChoosePhotoDialogFragment;

class ChoosePhotoCallback extends ChoosePhotoDialogFragment.ShowImageCallback
{
    ChoosePhotoCallback(final ReleaseAcademicActivity pThis, ImageView mImageView)
    {
        super(mImageView);
        this.activity = pThis;
    }

    @Override
    protected void onSuccess(Uri pUri, String pPath, Bitmap pResult)
    {
        super.onSuccess(pUri, pPath, pResult);
        // #FFFFFFFF parses as opaque white in ARGB.
        activity.mAcademicImage.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFFFF")));
        activity.mImageClose.setVisibility(View.VISIBLE);
        activity.uploadImageByQiniu(pPath);
    }
    final ReleaseAcademicActivity activity;
}
