/*
 * Handles the reply to a pull-to-refresh request for older messages. The fetched page is saved and
 * placed in front of the messages already shown, and the selection is then moved to keep the view
 * near the old content. pageSize decides whether pull-to-refresh stays on, and offset sets the
 * selection after the merge.
 */
package me.garsavio.consultationchat.chat;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.MessageListResult;
import me.garsavio.consultationchat.R;
import me.garsavio.support.network.NetworkOperation;

class RefreshMessagesListener implements NetworkOperation.OperationCallback {

    final ConsultationChatActivity activity;
    final int pageSize;
    final int offset;

    RefreshMessagesListener(ConsultationChatActivity activity, int pageSize, int offset) {
        this.activity = activity;
        this.pageSize = pageSize;
        this.offset = offset;
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation op,
                                        final NetworkOperation.OperationResult result) {
        activity.checkAndDeleteOldAudioMessage();

        activity.hideLoading();

        // The refresh indicator is stopped before the null checks, so it also stops when the
        // request fails.
        activity.mMessageListView.onRefreshComplete();

        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }

        MessageListResult mResult = (MessageListResult) result.getResponseContent();
        if (mResult == null) {
            operationExecutedFailed(op, null);
            return;
        }

        // A short page, for example 8 messages when pageSize is 20, turns off further
        // pull-to-refresh.
        if (mResult.messageList.size() < pageSize) {
            activity.mMessageListView.setRefreshEnabled(false); // 没数据了禁止刷新
        }

        List<ChatMessage> allMessages = activity.mChatMsgAdapter.getUnlimitMsgs();
        List<ChatMessage> newMessages = new ArrayList<ChatMessage>(
                mResult.initAndGetAllMessage(String.valueOf(activity.mSelfId)));

        activity.addMessageToDB(newMessages);

        // allMessages is the adapter's own list, so it is copied into newMessages before clear()
        // empties it, and the older page stays in front.
        newMessages.addAll(allMessages);
        activity.mChatMsgAdapter.getUnlimitMsgs().clear();
        activity.mChatMsgAdapter.setUnlimitMsgs(newMessages);
        activity.mChatMsgAdapter.notifyDataSetChanged();
        // For example, 20 fetched plus 30 shown gives 50 rows, and with offset 30 the selection
        // moves to row 20.
        if (newMessages.size() > offset) {
            activity.mMessageListView.setSelection(newMessages.size() - offset);
        }

        activity.updateNewestAndOldestID();
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation op, final Exception exception) {
        activity.hideLoading();
        activity.mMessageListView.onRefreshComplete();
        activity.showToast(R.string.load_failed);
    }

}
