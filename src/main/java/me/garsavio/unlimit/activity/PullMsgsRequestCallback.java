/*
 * Receives the pull-new-messages response. On success an InsertAndNotifyTask stores the message
 * list and forwards it; on failure the caller's callback gets the exception. The task reads the
 * context and callback from here.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ClinicMessageList;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

final class PullMsgsRequestCallback implements OperationCallback {

    final Context context;
    final PullMsgCallback callback;

    PullMsgsRequestCallback(Context c,
                            PullMsgCallback pullMsgCallback) {
        this.context = c;
        this.callback = pullMsgCallback;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op,
                                         OperationResult result) {
        // A missing response goes through the failure path with a null exception.
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        ClinicMessageList msgs = (ClinicMessageList) result.getResponseContent();
        ArrayList<ChatMessage> msgList = msgs.getAllMsg();

        InsertAndNotifyTask task = new InsertAndNotifyTask(this, msgList);
        task.execute();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        // The callback is optional; when it is null, failures are ignored.
        if (callback != null) {
            callback.onPullMsgFailed(e);
        }
    }
}
