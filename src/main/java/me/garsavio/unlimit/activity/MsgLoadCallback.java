/*
 * Receives the outcome of loading a conversation's messages: the list or the failure.
 */
package me.garsavio.unlimit.activity;

import java.util.List;

import me.garsavio.chat.model2.ChatMessage;

public interface MsgLoadCallback {

    public void onLoadSuccess(List<ChatMessage> msgs);

    public void onLoadFailed(Exception e);
}
