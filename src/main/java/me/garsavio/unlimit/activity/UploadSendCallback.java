/*
 * Bridges a file upload to sending. When the upload for one message returns, the message either
 * gets the uploaded URL and is sent, or is marked failed.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;
import android.net.Uri;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.n.upload.UploadCallback;
import me.garsavio.unlimit.database.MsgDbHelper;

class UploadSendCallback extends UploadCallback {
    final ConversationMsgManager manager;
    final ChatMessage message;
    final Context context;
    final SendMsgCallback callback;

    UploadSendCallback(ConversationMsgManager manager, ChatMessage message, Context context, SendMsgCallback callback) {
        this.manager = manager;
        this.message = message;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onUploadReturn(int total, int completedCount, Uri file, String url, Exception e) {
        // The progress counts and the file URI are not used; only the exception or the URL decides
        // the outcome.
        if (e == null) {
            message.content.url = url;
            manager.sendMessage(context, message, callback);
            // The new URL is saved to the database right after the send request is dispatched.
            MsgDbHelper.getInstance(context).updateContent(message);
        } else {
            e.printStackTrace();
            MsgDbHelper.getInstance(context).updateStatus(message.objectId, ChatMessage.SendStatus.SendFailed);
            if (callback != null) {
                callback.onFailed(e);
            }
        }
    }
}
