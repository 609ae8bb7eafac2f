/*
 * Sets the slide drawer handle's background to the ppt_up drawable once the drawer opens, matching
 * the close listener, which sets ppt_down.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.doctorgroup.R;
import me.garsavio.support.widget.MultiDirectionSlidingDrawer;

class SlideDrawerOpenListener implements MultiDirectionSlidingDrawer.OnDrawerOpenListener {

   final GroupChatActivity activity;

   SlideDrawerOpenListener(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDrawerOpened() {
      activity.mSlideHandle.setBackgroundResource(R.drawable.ppt_up);
   }
}
