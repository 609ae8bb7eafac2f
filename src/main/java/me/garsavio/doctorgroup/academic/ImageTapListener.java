/*
 * Single-tap listener that closes the zoomed image view on the AcademicActivityDetail screen.
 */
package me.garsavio.doctorgroup.academic;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import android.view.View;

class ImageTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final AcademicActivityDetail detail;

    ImageTapListener(AcademicActivityDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onSingleTapConfirmed()
    {
        // A single tap hides the zoomed image container.
        detail.mScaleSampleImageContainer.setVisibility(View.GONE);
    }
}
