/*
 * Handles the server reply to one send request. It writes the outcome to the local message row,
 * found by the original objectId, and then forwards the result to the optional SendMsgCallback.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.unlimit.database.MsgDbHelper;

class SendMsgCallback2 implements NetworkOperation.OperationCallback {
    final ConversationMsgManager manager;
    final Context context;
    final ChatMessage message;
    final SendMsgCallback callback;

    SendMsgCallback2(ConversationMsgManager manager, Context context, ChatMessage message, SendMsgCallback callback) {
        this.manager = manager;
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A missing result or response body is treated as a failure, so onFailed receives a null
        // exception.
        if (operationResult == null || operationResult.getResponseContent() == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        ChatMessage msg = (ChatMessage) operationResult.getResponseContent();
        MsgDbHelper helper = MsgDbHelper.getInstance(context);
        // The local row keyed by the client objectId takes the server's timestamp and id, while
        // the listener receives the server's message object.
        helper.updateServerMsgInfo(message.objectId, ChatMessage.SendStatus.SendSucceed, msg.timestamp,  msg.id);
        // 发送成功后执行的操作
        if (callback != null) {
            callback.onSuccess(msg);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        MsgDbHelper helper = MsgDbHelper.getInstance(context);
        helper.updateStatus(message.objectId, ChatMessage.SendStatus.SendFailed);
        // 发送失败后执行的操作
        if (callback != null) {
            callback.onFailed(e);
        }
    }
}
