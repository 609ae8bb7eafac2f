/*
 * Tracks one outgoing group message through start, failure and success. It keeps the adapter's
 * list and the activity's failed-send counter in step. The mItemClick flag tells a fresh send
 * apart from a resend of an item already in the list.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessage.ChatMessageStatus;
import me.garsavio.chat.member.ChatMessageSendResult;
import me.garsavio.support.network.NetworkOperation;

class MessageSendCallback implements SendCallback {

   final GroupChatActivity activity;

   MessageSendCallback(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart(ChatMessage msg, boolean mItemClick) {
      // A fresh send gets the sender's user info and is appended to the list and scrolled to. A
      // resend is already listed, so only its status is reset.
      if (!mItemClick) {
         msg.mUserInfo = activity.mConversationInfo.mUserInfo;
         msg.status = ChatMessageStatus.SendStart;
         activity.mGroupChatMsgAdapter.getUnlimitMsgs().add(msg);
         activity.mGroupChatMsgAdapter.notifyDataSetChanged();
         activity.scrollToLast();
      } else {
         msg.status = ChatMessageStatus.SendStart;
         activity.mGroupChatMsgAdapter.notifyDataSetChanged();
      }
      activity.setMessageSynchronize(true);
   }

   @Override
   public void onFailed(ChatMessage msg, boolean mItemClick, Exception e) {
      msg.status = ChatMessageStatus.SendFailed;
      activity.mGroupChatMsgAdapter.notifyDataSetChanged();
      // When the failure is an OperationException carrying HTTP 200, its text is shown and the
      // counter is reset to zero instead of being raised.
      if (e instanceof NetworkOperation.OperationException
              && 200 == ((NetworkOperation.OperationException) e).getHttpCode()) {
         activity.showToast(e.toString());
         activity.mSendFailedMessageCnt = 0;
      } else {
         // Only fresh sends raise the counter, so a failed resend of an item is not counted twice.
         if (!mItemClick) {
            activity.mSendFailedMessageCnt++;
         }
      }
   }

   @Override
   public void onSuccess(ChatMessage message, boolean mItemClick, ChatMessageSendResult response) {
      // A successful resend lowers the counter, undoing the increment from the item's first
      // failure.
      if (mItemClick) {
         activity.mSendFailedMessageCnt--;
      }
      // The local copy is removed, and a new-message load refreshes the list afterwards.
      activity.mGroupChatMsgAdapter.getUnlimitMsgs().remove(message);
      activity.mGroupChatMsgAdapter.notifyDataSetChanged();
      activity.loadNewMsgs(false);
   }
}
