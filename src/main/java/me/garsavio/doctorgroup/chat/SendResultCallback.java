/*
 * Turns a network operation's outcome into SendCallback calls for one message. A response whose
 * ChatMessageSendResult reports success goes to onSuccess, and a failure reported by the server
 * goes to onFailed with an OperationException. A missing response, or a failed transport, goes
 * through operationExecutedFailed.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessage.ChatMessageStatus;
import me.garsavio.chat.member.ChatMessageSendResult;
import me.garsavio.support.network.NetworkOperation;

class SendResultCallback implements NetworkOperation.OperationCallback {
    final GroupMessageSender sender;
    final ChatMessage msg;
    final SendCallback callback;
    final boolean resend;

    SendResultCallback(GroupMessageSender sender, SendCallback callback, ChatMessage msg, boolean resend) {
        this.sender = sender;
        this.callback = callback;
        this.msg = msg;
        this.resend = resend;
    }

    /**
     * 请求返回的回调
     */
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        // A null result or null response content is handled as a transport failure with no
        // exception.
        if (operationResult != null && operationResult.getResponseContent() != null) {
            final ChatMessageSendResult result = (ChatMessageSendResult) operationResult.getResponseContent();
            if (result != null && result.mSuccess && callback != null) {
                callback.onSuccess(msg, resend, result);
                return;
            }
            if (!result.mSuccess && callback != null) {
                // The server's error message is wrapped in an OperationException with code 200.
                callback.onFailed(msg, resend, new NetworkOperation.OperationException(200, result.mErrorMsg));
            }
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    /**
     * 发送失败回调
     */
    public void operationExecutedFailed(NetworkOperation operation, Exception e) {
        // The status is set before the callback, so the caller already sees the message marked as
        // failed.
        msg.status = ChatMessageStatus.SendFailed;
        if (callback != null) {
            callback.onFailed(msg, resend, e);
        }
    }
}
