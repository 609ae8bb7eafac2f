/*
 * Wraps one ChatMessage in a mutable reference field.
 */
package me.garsavio.unlimit.activity;

import me.garsavio.chat.model2.ChatMessage;

public class MsgHolder {

    public ChatMessage msg;

    public MsgHolder(ChatMessage m) {
        msg = m;
    }
}
