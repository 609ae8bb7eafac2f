/*
 * Shows each send's progress in ConsultationChatActivity's message list and tracks failures in
 * mSendFailedMessageCnt.
 */
package me.garsavio.consultationchat.chat;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.SendMessageResult;
import me.garsavio.support.network.NetworkOperation;

class SendMessageCallback implements MessageSendCallback {

    final ConsultationChatActivity activity;

    SendMessageCallback(ConsultationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(ChatMessage msg, boolean isResendMsg) {
        // A new message is added to the list with the conversation's user info, and the list
        // scrolls to it; a resent message is already in the list, so only its status changes.
        if (!isResendMsg) {
            msg.mUserInfo = activity.mConversationInfo.userInfo;
            msg.status = ChatMessage.MessageStatus.SendStart;
            activity.mChatMsgAdapter.getUnlimitMsgs().add(msg);
            activity.mChatMsgAdapter.notifyDataSetChanged();
            activity.scrollToLast();
        } else {
            msg.status = ChatMessage.MessageStatus.SendStart;
            activity.mChatMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(ChatMessage msg, boolean isResendMsg, Exception ex) {
        msg.status = ChatMessage.MessageStatus.SendFailed;
        activity.mChatMsgAdapter.notifyDataSetChanged();
        // Code 200 marks a rejection reported by the server, as SendResultListener builds it: the
        // text is shown and the counter is reset. Other failures are counted only for first sends,
        // so two new failures give 2.
        if (ex instanceof NetworkOperation.OperationException) {
            if (200 == ((NetworkOperation.OperationException) ex).getHttpCode()) {
                // 消息没有发送出去,提示用户结果
                activity.showToast(ex.toString());
                activity.mSendFailedMessageCnt = 0;
            } else if (!isResendMsg) {
                activity.mSendFailedMessageCnt++;
            }
        } else if (!isResendMsg) {
            activity.mSendFailedMessageCnt++;
        }
    }

    @Override
    public void onSuccess(ChatMessage msg, boolean isResendMsg, SendMessageResult result) {
        // A successful resend takes one off the count, so 2 becomes 1; the local copy is then
        // removed and loadNewMsgs(false) runs.
        if (isResendMsg) {
            activity.mSendFailedMessageCnt--;
        }
        activity.mChatMsgAdapter.getUnlimitMsgs().remove(msg);
        activity.mChatMsgAdapter.notifyDataSetChanged();
        activity.loadNewMsgs(false);
    }
}
