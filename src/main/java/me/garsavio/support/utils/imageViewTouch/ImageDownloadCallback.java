package me.garsavio.support.utils.imageViewTouch;

import android.os.Handler;

import com.squareup.a.aa;
import com.squareup.a.ab;
import com.squareup.a.ae;
import com.squareup.a.l;

import me.garsavio.support.R;

/**
 * Load callback for the full image. Width and height are kept so the single retry requests the
 * same size.
 */
class ImageDownloadCallback implements l {
    final NewViewPhotoActivity activity;
    boolean canLoad;
    final int height;
    final int width;

    ImageDownloadCallback(NewViewPhotoActivity newViewPhotoActivity, int i, int i2) {
        this.activity = newViewPhotoActivity;
        this.width = i;
        this.height = i2;
        this.canLoad = true;
    }

    /**
     * Posted to the main looper so the dialog is dismissed on the main thread, whatever thread
     * calls back.
     */
    @Override
    public void a() {
        new Handler(this.activity.getMainLooper()).post(new SuccessDismissRunnable(this));
    }

    @Override
    public void b() {
        new Handler(this.activity.getMainLooper()).post(new ErrorDismissRunnable(this));
        // Retry once without memory or network cache before giving up
        if (this.canLoad) {
            // Passing this callback again means a second failure re-enters b() with canLoad false
            // and shows the toast.
            ae.a(this.activity).a(this.activity.mRemoteURL).a(aa.NO_CACHE, new aa[0]).a(ab.NO_CACHE, new ab[0]).b(this.width, this.height).f().e().a(this.activity.mImageView, this);
            this.canLoad = false;
            return;
        }
        this.activity.showToast(R.string.download_image_fail);
    }
}
