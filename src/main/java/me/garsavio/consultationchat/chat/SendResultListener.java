/*
 * Turns the network result of a SendMessageRequest into MessageSendCallback calls and marks the
 * message SendFailed whenever the send fails.
 */
package me.garsavio.consultationchat.chat;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.SendMessageResult;
import me.garsavio.support.network.NetworkOperation;

class SendResultListener implements NetworkOperation.OperationCallback {

    final ChatMsgSender sender;
    final MessageSendCallback callback;
    final ChatMessage message;
    final boolean resend;

    SendResultListener(ChatMsgSender sender, MessageSendCallback callback, ChatMessage message, boolean resend) {
        this.sender = sender;
        this.callback = callback;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation op, final NetworkOperation.OperationResult result) {

        // A missing response is handled exactly like a network failure, with a null exception.
        if ((result == null) || (result.getResponseContent() == null)) {
            operationExecutedFailed(op, null);
            return;
        }

        SendMessageResult mResult = (SendMessageResult) result.getResponseContent();
        // A reply with mSuccess false becomes an OperationException with code 200 and the server's
        // error message, which SendMessageCallback uses to tell it apart from network errors and
        // to show the text.
        if ((mResult == null) || (!mResult.mSuccess)) {
            message.status = ChatMessage.MessageStatus.SendFailed;
            if (null != callback) {
                callback.onFailed(message, resend, new NetworkOperation.OperationException(200, mResult.mErrorMsg));
            }
        } else {
            // On success the status is left unchanged, and the callback decides what to do with
            // the message.
            if (null != callback) {
                callback.onSuccess(message, resend, mResult);
            }
        }
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation op, final Exception exception) {

        message.status = ChatMessage.MessageStatus.SendFailed;
        if (null != callback) {
            callback.onFailed(message, resend, exception);
        }
    }

}
