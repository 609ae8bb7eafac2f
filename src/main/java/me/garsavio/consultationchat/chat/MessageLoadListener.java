/*
 * Handles the reply to a new-message load for ConsultationChatActivity: it saves the fetched
 * messages, merges them into the adapter's shared list, and updates the activity's flags, title
 * and status. Both outcomes clear isLoadingNewMessages, and if hasBlockedPushNotice was set in the
 * meantime, both run one more loadNewMsgs(false).
 */
package me.garsavio.consultationchat.chat;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.MessageListResult;
import me.garsavio.consultationchat.R;
import me.garsavio.support.network.NetworkOperation;

class MessageLoadListener implements NetworkOperation.OperationCallback {

    final ConsultationChatActivity activity;

    MessageLoadListener(ConsultationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation op, final NetworkOperation.OperationResult result) {
        activity.hideLoading();

        // Cleared first so that the flag is reset on every path, including the early returns to
        // operationExecutedFailed.
        activity.isLoadingNewMessages = false;

        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }

        MessageListResult mResult = (MessageListResult) result.getResponseContent();
        if (mResult == null) {
            operationExecutedFailed(op, null);
            return;
        }

        ArrayList<ChatMessage> messageList = mResult.initAndGetAllMessage(String.valueOf(activity.mSelfId));
        activity.addMessageToDB(messageList);

        // Fewer than 200 messages are appended to the current list, while 200 or more replace it;
        // for example, 15 messages are appended, but 200 clear the list first.
        if (messageList.size() < 200) {
            activity.mChatMsgAdapter.getUnlimitMsgs().addAll(messageList);
        } else {
            activity.mChatMsgAdapter.getUnlimitMsgs().clear();
            activity.mChatMsgAdapter.getUnlimitMsgs().addAll(messageList);
        }

        activity.mChatMsgAdapter.notifyDataSetChanged();

        activity.updateNewestAndOldestID();

        // 加载成功后才启用下拉功能！
        activity.mMessageListView.setRefreshEnabled(true);

        if (activity.hasBlockedPushNotice) {
            activity.hasBlockedPushNotice = false;
            activity.loadNewMsgs(false);
        }

        // The title and status are updated only when referralInfo carries a non-empty status.
        if (!TextUtils.isEmpty(mResult.referralInfo.status)) {
            activity.updateTitle(mResult.referralInfo.status);
            activity.updateStatus(mResult.referralInfo.status);
        }
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation op, final Exception exception) {
        activity.hideLoading();

        activity.isLoadingNewMessages = false;

        // A pending flag takes priority over the toast: the failure is not shown, and the load
        // runs once more.
        if (activity.hasBlockedPushNotice) {
            activity.hasBlockedPushNotice = false;
            activity.loadNewMsgs(false);
        } else {
            activity.showToast(R.string.load_failed);
        }
    }

}
