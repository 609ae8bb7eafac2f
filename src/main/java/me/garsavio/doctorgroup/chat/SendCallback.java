/*
 * Receives a send's progress: GroupMessageSender calls onStart before any upload or request, then
 * onSuccess or onFailed follows, with resend marking retries.
 */
package me.garsavio.doctorgroup.chat;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessageSendResult;

public interface SendCallback {
    void onStart(ChatMessage msg, boolean resend);

    void onSuccess(ChatMessage msg, boolean resend, ChatMessageSendResult result);

    void onFailed(ChatMessage msg, boolean resend, Exception e);
}
