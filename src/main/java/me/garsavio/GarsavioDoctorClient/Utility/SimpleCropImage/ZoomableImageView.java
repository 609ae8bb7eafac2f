/*
 * Extends ImageViewTouchBase with bounds that onLayout keeps up to date and an accessor for the
 * bitmap currently shown.
 */
package me.garsavio.GarsavioDoctorClient.Utility.SimpleCropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import me.garsavio.support.utils.imageViewTouch.ImageViewTouchBase;

/**
 * The zoomable image under the crop view: the bitmap it shows (displayedBitmap) and the view's
 * bounds in its own coordinates (set at layout), inside which a highlight is kept.
 */
class ZoomableImageView extends ImageViewTouchBase {
    final DisplayedBitmap displayedBitmap = new DisplayedBitmap();
    /**
     * boundLeft and boundTop are not assigned in this class and stay 0 here, so the bounds run
     * from (0,0) to the view's width and height.
     */
    int boundLeft, boundTop, boundRight, boundBottom;

    ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boundRight = right - left;
        boundBottom = bottom - top;
        // The bounds are stored before the base layout runs, so they are already current when the
        // base class's layout code executes.
        super.onLayout(changed, left, top, right, bottom);
    }

    /** The bitmap the view shows, or null. */
    final class DisplayedBitmap {
        Bitmap getBitmap() {
            Drawable d = getDrawable();
            // instanceof is false for null, so a view with no drawable also gives null.
            return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        }
    }
}
