/*
 * Watches a model's status for one slide index. Writing mHistorySlideIndex on load is what stops
 * SlideIndexHandler from reporting the same slide again, and statuses other than loaded and error
 * are ignored.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.support.model.BaseModel;

class SlideModelStatusListener implements BaseModel.OnModelStatusChangedListener {

   final int slideIndex;
   final GroupChatActivity activity;

   SlideModelStatusListener(GroupChatActivity activity, int slideIndex) {
      this.activity = activity;
      this.slideIndex = slideIndex;
   }

   @Override
   public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
      // STATUS_LOADED records the reported slide, STATUS_ERROR retries the switch
      if (BaseModel.STATUS_LOADED == status) {
         activity.mHistorySlideIndex = slideIndex;
      } else if (BaseModel.STATUS_ERROR == status) {
         activity.retryChangeSlide();
      }
   }
}
