package me.garsavio.doctorgroup.chat;

import me.garsavio.support.model.BaseModel;

/**
 * Bound to the slide index being reported. Recording it as the history index stops
 * SlideIndexHandler from reporting it again. Other statuses are ignored.
 */
class SlideModelStatusListener implements BaseModel.OnModelStatusChangedListener {

   final int slideIndex;
   final GroupChatActivity activity;

   SlideModelStatusListener(GroupChatActivity activity, int slideIndex) {
      this.activity = activity;
      this.slideIndex = slideIndex;
   }

   @Override
   public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
      // status 3 records the reported slide, status 5 retries the switch
      if (3 == status) {
         activity.mHistorySlideIndex = slideIndex;
      } else if (5 == status) {
         activity.retryChangeSlide();
      }
   }
}
