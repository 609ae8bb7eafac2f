/*
 * Handles a choice in the back-press confirmation dialog: choosing the first item clears the
 * activity's failed-send counter and then runs the back press again.
 */
package me.garsavio.doctorgroup.chat;

import android.content.DialogInterface;

class BackPressConfirmListener implements DialogInterface.OnClickListener {

   final GroupChatActivity activity;

   BackPressConfirmListener(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (which == 0) {
         // The counter is reset before onBackPressed, so the repeated back press sees zero failed
         // sends; any other item index does nothing here.
         activity.mSendFailedMessageCnt = 0;
         activity.onBackPressed();
      }
   }
}
