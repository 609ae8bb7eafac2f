/*
 * Hides the zoomable image container when the zoomed image gets a confirmed single tap, so one tap
 * dismisses the full-size view.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class HideImageZoomOnTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {

   final GroupChatActivity activity;

   HideImageZoomOnTapListener(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSingleTapConfirmed() {
      activity.mScaleSampleImageContainer.setVisibility(View.GONE);
   }
}
