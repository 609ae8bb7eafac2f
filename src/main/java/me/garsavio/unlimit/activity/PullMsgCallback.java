/*
 * Receives the outcome of pulling new messages: the stored list or the failure.
 */
package me.garsavio.unlimit.activity;

import java.util.List;

import me.garsavio.chat.model2.ChatMessage;

public interface PullMsgCallback {

    public void onPullMsgSuccess(List<ChatMessage> msgs);

    public void onPullMsgFailed(Exception e);
}
