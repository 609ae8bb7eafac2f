/*
 * Carries one ChatMessage in a public, reassignable field set by its constructor.
 */
package me.garsavio.consultationchat.chat.events;

import me.garsavio.chat.model.ChatMessage;

/**
 * Event about one message.
 */
public class MessageEvent {

    public ChatMessage msg;

    public MessageEvent(ChatMessage msg) {
        this.msg = msg;
    }

}
