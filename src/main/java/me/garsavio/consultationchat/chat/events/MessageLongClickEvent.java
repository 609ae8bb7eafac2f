/*
 * Posted by ChatTextContentView.sendLongClickEvent, carrying the long-pressed message.
 */
package me.garsavio.consultationchat.chat.events;

import me.garsavio.chat.model.ChatMessage;

public class MessageLongClickEvent {
    public ChatMessage msg;

    public MessageLongClickEvent(ChatMessage msg) {
        this.msg = msg;
    }
}
