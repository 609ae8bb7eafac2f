/*
 * Handles a page of older messages fetched by pull-to-refresh. It stores the page, puts it ahead
 * of the current messages in the adapter list, and selects a position counted back from the end so
 * the view stays near where the user was. A page shorter than pageSize turns refresh off because
 * no older history is left. A failure only ends the refresh and shows a load-failed toast.
 */
package me.garsavio.doctorgroup.chat;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessageListResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.network.NetworkOperation;

class OlderMessagesLoadCallback implements NetworkOperation.OperationCallback {

   final int pageSize;
   final int selectionOffset;
   final GroupChatActivity activity;

   OlderMessagesLoadCallback(GroupChatActivity activity, int pageSize, int selectionOffset) {
      this.activity = activity;
      this.pageSize = pageSize;
      this.selectionOffset = selectionOffset;
   }

   @Override
   public void operationExecutedSuccess(NetworkOperation operation,
           NetworkOperation.OperationResult result) {
      activity.checkAndDeleteOldAudioMessage();
      activity.hideLoading();
      activity.mMessageListView.onRefreshComplete();
      if (result == null || result.getResponseContent() == null) {
         operationExecutedFailed(operation, null);
         return;
      }
      ChatMessageListResult messageResult = (ChatMessageListResult) result.getResponseContent();
      if (messageResult == null) {
         operationExecutedFailed(operation, null);
         return;
      }
      // For example, with pageSize 20 and 12 messages returned, refresh is disabled.
      if (messageResult.mMessageList.size() < pageSize) {
         activity.mMessageListView.setRefreshEnabled(false);
      }
      List<ChatMessage> oldMessages = activity.mGroupChatMsgAdapter.getUnlimitMsgs();
      // The page is copied into a new list so the current messages can be appended after it.
      List<ChatMessage> msgList = new ArrayList(
              messageResult.initAndGetAllMessage(String.valueOf(activity.mSelfId)));

      activity.addMessageToDB(msgList);
      // The current messages follow the older page, which gives oldest-first order.
      msgList.addAll(oldMessages);
      // oldMessages is the adapter's own list, but its entries were already copied into msgList
      // just above, so they survive this clear.
      activity.mGroupChatMsgAdapter.getUnlimitMsgs().clear();
      activity.mGroupChatMsgAdapter.setUnlimitMsgs(msgList);
      activity.mGroupChatMsgAdapter.notifyDataSetChanged();
      // With 45 merged messages and an offset of 25, item 20 is selected. When the size does not
      // exceed the offset, no selection is made.
      if (msgList.size() > selectionOffset) {
         activity.mMessageListView.setSelection(msgList.size() - selectionOffset);
      }
      activity.updateNewestAndOldestID();
   }

   @Override
   public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
      activity.hideLoading();
      activity.mMessageListView.onRefreshComplete();
      activity.showToast(R.string.load_failed);
   }
}
