/*
 * For any message, whatever its content, compares the slide fragment's current index with the last
 * recorded slide index and asks the activity to report a switch only when the two differ.
 */
package me.garsavio.doctorgroup.chat;

import android.os.Handler;
import android.os.Message;

class SlideIndexHandler extends Handler {

   final GroupChatActivity activity;

   SlideIndexHandler(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      int currentPosition = activity.mSlideFragment.getCurrentIndex();
      if (activity.mHistorySlideIndex != currentPosition) {
         activity.switchSlideReportIfNeed(currentPosition);
      }
   }
}
