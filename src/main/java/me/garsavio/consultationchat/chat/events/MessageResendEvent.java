/*
 * Wraps one ChatMessage in a public field set by its constructor.
 */
package me.garsavio.consultationchat.chat.events;

import me.garsavio.chat.model.ChatMessage;

public class MessageResendEvent {
    public ChatMessage msg;

    public MessageResendEvent(ChatMessage msg) {
        this.msg = msg;
    }
}
