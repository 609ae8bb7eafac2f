/*
 * A Runnable that sets the message list selection to the adapter's item count, which scrolls the
 * list to its end.
 */
package me.garsavio.doctorgroup.chat;

class ScrollToBottomTask implements Runnable {

   final GroupChatActivity activity;

   ScrollToBottomTask(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
     activity.mMessageListView.setSelection(activity.mGroupChatMsgAdapter.getCount());
   }
}
