/*
 * Receives the image-load result for one holder and item. On success the item is marked OK only if
 * the view actually ended up with a drawable. Otherwise, or on any exception, it falls through to
 * onError, which marks the item ERROR and redraws the holder so the failure icon shows.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.Context;

import com.squareup.picasso.Callback;

import me.garsavio.support.utils.imageUpload.UploadImageInfo.UploadState;

class ImageLoadCallback implements Callback {

    /**
     * The holder is kept so its image view can be checked and redrawn once the load finishes.
     */
    final ImageGridViewHolder mHolder;

    final UploadImageInfo mInfo;

    final Context mContext;

    ImageLoadCallback(ImageGridViewHolder holder, UploadImageInfo info, Context context) {

        mHolder = holder;
        mInfo = info;
        mContext = context;
    }

    @Override
    public void onSuccess() {
        try {
            // A reported success that left the view without a drawable counts as a failure.
            if (mHolder.mImageView.getDrawable() != null) {

                mInfo.state = UploadState.OK;
            } else {

                onError();
            }
        } catch (Exception e) {

            e.printStackTrace();
            onError();
        }
    }

    @Override
    public void onError() {

        mInfo.state = UploadState.ERROR;
        mHolder.renderRemoteImage(mContext, mInfo);
    }
}
