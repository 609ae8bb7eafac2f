/*
 * Handles one page of older chat messages for the academic detail screen. Every outcome first ends
 * the list's load-more state. A usable page then decides whether more can be loaded, marks audio
 * messages as read, appends the messages to the adapter and updates the last message id. A null
 * result or null content goes to the failure path, which shows a load-failed toast.
 */
package me.garsavio.doctorgroup.academic;

import java.util.ArrayList;

import me.garsavio.chat.member.ChatMessageListResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.network.NetworkOperation;

class MessageLoadListener implements NetworkOperation.OperationCallback
{
    MessageLoadListener(final AcademicActivityDetail pThis, final int pMin)
    {
        this.detail = pThis;
        this.minCount = pMin;
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation operation, final NetworkOperation.OperationResult result)
    {
        detail.mMessageListView.onLoadMoreComplete();
        if ((result == null) || (result.getResponseContent() == null))
        {
            operationExecutedFailed(operation, null);
            return;
        }
        ChatMessageListResult messageResult = (ChatMessageListResult) result.getResponseContent();
        if (messageResult == null)
        {
            operationExecutedFailed(operation, null);
            return;
        }
        // With minCount 20, a page of 12 messages turns load-more off, while a page of 20 or more
        // keeps it on.
        if (messageResult.mMessageList.size() < minCount)
        {
            detail.mMessageListView.setLoadMoreEnabled(false);
        }
        else
        {
            detail.mMessageListView.setLoadMoreEnabled(true);
        }
        // The prepared messages are copied into a fresh list, which is marked read before it is
        // appended; only then is the adapter notified and the last id updated.
        ArrayList loadingChatMessages = new ArrayList(messageResult.initAndGetAllMessageForShow());
        detail.setAudioMessageAsRead(loadingChatMessages);
        detail.mGroupChatMsgAdapter.getUnlimitMsgs().addAll(loadingChatMessages);
        detail.mGroupChatMsgAdapter.notifyDataSetChanged();
        detail.updateLastMessageID();
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation operation, final Exception paramException)
    {
        detail.mMessageListView.onLoadMoreComplete();
        detail.showToast(R.string.load_failed);
    }
    final AcademicActivityDetail detail;
    final int minCount;
}
