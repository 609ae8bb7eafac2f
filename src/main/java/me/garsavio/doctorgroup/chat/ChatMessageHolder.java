/*
 * Holds one ChatMessage in a public field that callers may reassign after construction.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.chat.member.ChatMessage;

/**
 * ChatMessage的包装器。
 */
public class ChatMessageHolder {
    public ChatMessage msg;

    public ChatMessageHolder(ChatMessage msg) {
        this.msg = msg;
    }
}
