/*
 * Callback for a message send: start, success with the send result, or failure with its exception.
 */
package me.garsavio.consultationchat.chat;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.SendMessageResult;

public interface MessageSendCallback {
    public void onSuccess(ChatMessage message, boolean flag, SendMessageResult result);

    public void onFailed(ChatMessage message, boolean flag, Exception exception);

    public void onStart(ChatMessage message, boolean flag);
}
