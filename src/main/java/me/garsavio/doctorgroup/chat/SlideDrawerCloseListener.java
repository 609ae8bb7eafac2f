/*
 * Sets the slide drawer handle's background to the ppt_down drawable once the drawer closes,
 * matching the open listener, which sets ppt_up.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.doctorgroup.R;
import me.garsavio.support.widget.MultiDirectionSlidingDrawer;

class SlideDrawerCloseListener implements MultiDirectionSlidingDrawer.OnDrawerCloseListener {

   final GroupChatActivity activity;

   SlideDrawerCloseListener(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDrawerClosed() {
      activity.mSlideHandle.setBackgroundResource(R.drawable.ppt_down);
   }
}
