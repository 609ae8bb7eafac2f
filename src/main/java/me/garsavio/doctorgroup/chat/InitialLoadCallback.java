/*
 * Handles the result of the first message-list request for a group chat. On success it builds the
 * messages from the user's own id, updates the slide info and input frame, stores the messages,
 * fills the adapter list and turns pull-to-refresh on. Both paths clear the loading indicator and
 * the isLoadingNewMessages flag. If a push notice was held back during the load
 * (hasBlockedPushNotice), both paths start a new-message load instead of stopping.
 */
package me.garsavio.doctorgroup.chat;

import java.util.ArrayList;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessageListResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.network.NetworkOperation;

class InitialLoadCallback implements NetworkOperation.OperationCallback {

   final GroupChatActivity activity;

   InitialLoadCallback(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void operationExecutedSuccess(NetworkOperation operation,
           NetworkOperation.OperationResult result) {
      activity.hideLoading();
      activity.isLoadingNewMessages = false;
      // A null result or null content is sent to the failure path, which resets the same state and
      // either reloads or shows a toast.
      if (result == null || result.getResponseContent() == null) {
         operationExecutedFailed(operation, null);
         return;
      }
      ChatMessageListResult messageResult = (ChatMessageListResult) result.getResponseContent();
      if (messageResult == null) {
         operationExecutedFailed(operation, null);
         return;
      }
      // The self id is passed as a string when the message list is built.
      ArrayList<ChatMessage> msgList = messageResult
              .initAndGetAllMessage(String.valueOf(activity.mSelfId));
      activity.setSlideInfo(messageResult);
      activity.resetInputFrame(messageResult.mForbidSpeek);
      activity.addMessageToDB(msgList);

      // Below 200 messages the batch is appended to what is already listed. At 200 or more the
      // list is cleared first, so 150 messages add to the existing entries while 200 replace them.
      if (msgList.size() < 200) {
         activity.mGroupChatMsgAdapter.getUnlimitMsgs().addAll(msgList);
      } else {
         activity.mGroupChatMsgAdapter.getUnlimitMsgs().clear();
         activity.mGroupChatMsgAdapter.getUnlimitMsgs().addAll(msgList);
      }
      activity.mGroupChatMsgAdapter.notifyDataSetChanged();
      activity.updateNewestAndOldestID();
      activity.mMessageListView.setRefreshEnabled(true);
      // A push notice that was held back while this load ran is handled now with a follow-up load.
      if (activity.hasBlockedPushNotice == true) {
         activity.hasBlockedPushNotice = false;
         activity.loadNewMsgs(false);
      }
   }

   @Override
   public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
      activity.hideLoading();
      activity.isLoadingNewMessages = false;
      if (activity.hasBlockedPushNotice) {
         activity.hasBlockedPushNotice = false;
         activity.loadNewMsgs(false);
      } else {
         activity.showToast(R.string.load_failed);
      }
   }
}
