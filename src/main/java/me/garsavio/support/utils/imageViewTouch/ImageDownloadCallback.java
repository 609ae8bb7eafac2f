/*
 * Receives Picasso's outcome for the photo activity's remote image, and each outcome first posts a
 * Runnable that dismisses the "loading" dialog on the main thread. The dialog therefore closes
 * even while a retry is running. On the first failure the callback reloads the same URL into
 * mImageView, skipping both memory and network caches. That reload is resized within width by
 * height, only ever scaled down, and passes this callback again. canLoad is the only state that
 * limits this to one retry; a later failure shows the download-failure toast instead.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.os.Handler;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import me.garsavio.support.R;

class ImageDownloadCallback implements Callback {
    final NewViewPhotoActivity activity;
    boolean canLoad;
    final int height;
    final int width;

    ImageDownloadCallback(NewViewPhotoActivity newViewPhotoActivity, int width, int height) {
        this.activity = newViewPhotoActivity;
        this.width = width;
        this.height = height;
        this.canLoad = true;
    }

    @Override
    public void onSuccess() {
        new Handler(this.activity.getMainLooper()).post(new SuccessDismissRunnable(this));
    }

    @Override
    public void onError() {
        new Handler(this.activity.getMainLooper()).post(new ErrorDismissRunnable(this));
        // Retry once without memory or network cache before giving up
        if (this.canLoad) {
            // Passing this callback again means a second failure re-enters onError() with canLoad false
            // and shows the toast.
            Picasso.with(this.activity).load(this.activity.mRemoteURL).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(this.width, this.height).onlyScaleDown().centerInside().into(this.activity.mImageView, this);
            this.canLoad = false;
            return;
        }
        this.activity.showToast(R.string.download_image_fail);
    }
}
