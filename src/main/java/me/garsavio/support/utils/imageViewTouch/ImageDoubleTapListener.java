/*
 * Answers double taps on the zoomable image only by writing a debug log entry. The photo activity
 * is stored when the listener is built, but a tap changes no state.
 */
package me.garsavio.support.utils.imageViewTouch;

import android.util.Log;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class ImageDoubleTapListener implements ImageViewTouch.OnImageViewTouchDoubleTapListener {
    final NewViewPhotoActivity activity;

    ImageDoubleTapListener(NewViewPhotoActivity newViewPhotoActivity) {
        this.activity = newViewPhotoActivity;
    }

    @Override
    public void onDoubleTap() {
        Log.d("GarsavioDoctorClient", "image double tapped");
    }
}
