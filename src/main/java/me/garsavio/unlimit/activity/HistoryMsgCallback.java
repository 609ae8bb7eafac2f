/*
 * Handles a page of history messages from the server: each message is marked as read and played,
 * then the list is passed to the manager's insertHistoryMsg. A missing response, an empty page or
 * a failure instead reloads messages from local storage through LoadMsgsTask, using the manager's
 * current size and load callback, so the screen's load callback is still reached.
 */
package me.garsavio.unlimit.activity;

import java.util.ArrayList;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.MessagePage;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class HistoryMsgCallback implements OperationCallback {

    final ConversationMsgManager agent;

    HistoryMsgCallback(ConversationMsgManager manager) {
        agent = manager;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // Routing through the failure path keeps a single fallback for every no-data case.
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        MessagePage page = (MessagePage) result.getResponseContent();
        ArrayList<ChatMessage> livelyMsgs = page.getAllMsg();
        if (livelyMsgs != null && livelyMsgs.size() > 0) {
            for (ChatMessage msg : livelyMsgs) {
                msg.hasRead = true;
                msg.hasPlay = true;
            }
            agent.insertHistoryMsg(livelyMsgs);
        } else {
            agent.new LoadMsgsTask(agent.mSize, agent.mLoadCallback, false).execute();
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        agent.new LoadMsgsTask(agent.mSize, agent.mLoadCallback, false).execute();
    }
}
