/*
 * Receives the stages of sending one message: start, failure and success.
 */
package me.garsavio.unlimit.activity;

import me.garsavio.chat.model2.ChatMessage;

public interface SendMsgCallback {

    public void onStart(ChatMessage msg);

    public void onFailed(Exception e);

    public void onSuccess(ChatMessage msg);
}
