/*
 * Completes the upload stage of a group message send. On success it stores the upload result as
 * the content URL and hands the message to GroupMessageSender.sendGroupMessage with the same
 * resend flag and callback; on failure it marks the message SendFailed and reports onFailed.
 */
package me.garsavio.doctorgroup.chat;

import android.content.Context;
import android.net.Uri;

import me.garsavio.n.upload.UploadCallback;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessage.ChatMessageStatus;

class GroupUploadCallback extends UploadCallback {
    final GroupMessageSender sender;
    final ChatMessage msg;
    final Context context;
    final boolean resend;
    final SendCallback callback;

    GroupUploadCallback(GroupMessageSender sender, ChatMessage msg, Context context, boolean resend, SendCallback callback) {
        this.sender = sender;
        this.msg = msg;
        this.context = context;
        this.resend = resend;
        this.callback = callback;
    }

    @Override
    public void onUploadReturn(int code, int type, Uri uri, String result, Exception e) {
        // Success is judged only by the exception being null; code, type and uri are not
        // consulted.
        if (e == null) {
            msg.content.url = result;
            sender.sendGroupMessage(context, msg, resend, callback);
        } else {
            e.printStackTrace();
            msg.status = ChatMessageStatus.SendFailed;
            if (callback != null) {
                callback.onFailed(msg, resend, e);
            }
        }
    }
}
