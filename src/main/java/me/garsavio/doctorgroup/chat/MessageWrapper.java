/*
 * Holds one ChatMessage in a public, mutable field.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.chat.member.ChatMessage;

public class MessageWrapper {
    public ChatMessage msg;

    public MessageWrapper(ChatMessage msg) {
        this.msg = msg;
    }
}
