/*
 * Continues a media send after Uploader finishes. On success it stores the uploaded file URL in
 * the message content and hands the message back to ChatMsgSender.sendChatMessage. On failure it
 * marks the message SendFailed and calls onFailed with the same resend flag.
 */
package me.garsavio.consultationchat.chat;

import android.content.Context;
import android.net.Uri;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.n.upload.UploadCallback;

class MediaUploadCallback extends UploadCallback {

    final ChatMsgSender sender;
    final ChatMessage message;
    final Context context;
    final boolean resend;
    final MessageSendCallback callback;

    MediaUploadCallback(ChatMsgSender sender, ChatMessage message, Context context, boolean resend, MessageSendCallback callback) {
        this.sender = sender;
        this.message = message;
        this.context = context;
        this.resend = resend;
        this.callback = callback;
    }

    @Override
    public void onUploadReturn(int uploadFileType, int requestCode, Uri LocalUri, String fileUrl, Exception exception) {
        if (exception == null) {
            // The URL must be set before sending, because the send request is built from this
            // message.
            message.content.url = fileUrl;
            sender.sendChatMessage(context, message, resend, callback);
        } else {
            exception.printStackTrace();
            message.status = ChatMessage.MessageStatus.SendFailed;
            if (callback != null) {
                callback.onFailed(message, resend, exception);
            }
        }
    }
}
