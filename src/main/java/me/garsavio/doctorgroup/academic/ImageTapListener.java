package me.garsavio.doctorgroup.academic;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class ImageTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final AcademicActivityDetail detail;

    ImageTapListener(AcademicActivityDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onSingleTapConfirmed()
    {
        // 8 is View.GONE, so a single tap hides the zoomed image container.
        detail.mScaleSampleImageContainer.setVisibility(8);
    }
}
