/*
 * Handles a page of clinic history messages from the server. It records the page's clinic doctor
 * id on the manager, marks each message as read and played, sets its direction from the session
 * user, and hands the list to insertHistoryMsg. An empty page, a missing response or a failure all
 * fall back to reloading messages from local storage through LoadMsgsTask, so the load callback is
 * reached either way.
 */
package me.garsavio.unlimit.activity;

import java.util.ArrayList;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ClinicMessageList;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class ClinicHistoryMsgCallback implements OperationCallback {

    final ConversationMsgManager agent;

    ClinicHistoryMsgCallback(ConversationMsgManager manager) {
        agent = manager;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        ClinicMessageList page = (ClinicMessageList) result.getResponseContent();
        agent.mClinicDoctorID = page.mClinicDortorID;
        ArrayList<ChatMessage> livelyMsgs = page.getAllMsg();
        if (livelyMsgs != null && livelyMsgs.size() > 0) {
            for (ChatMessage msg : livelyMsgs) {
                msg.hasRead = true;
                msg.hasPlay = true;
                // A message counts as incoming when its sender id differs from the logged-in
                // user's id, which is parsed from the session as a number.
                if (msg.fromId != Integer.valueOf(UserSession.getUserId())) {
                    msg.isComing = true;
                } else {
                    msg.isComing = false;
                }
                msg.isComingFlag = true;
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
