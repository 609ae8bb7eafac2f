/*
 * Fills in one ChatMessage step by step: groupTarget sets the conversation, one of text, image or
 * audio sets the content, and groupPreBuild finishes the message. groupPreBuild returns that same
 * instance, so any later call on the builder would still change it.
 */
package me.garsavio.doctorgroup.chat;

import android.text.TextUtils;

import me.garsavio.chat.member.ChatMessage;
import me.garsavio.chat.member.ChatMessage.ChatMessageStatus;
import me.garsavio.chat.member.ChatMessageContent;
import me.garsavio.support.utils.RandomUtils;

public class MessageBuilder {
    ChatMessage msg;

    public MessageBuilder() {
        this.msg = new ChatMessage();
    }

    public void groupTarget(String groupId) {
        msg.conversationId = groupId;
        msg.hasRead = true;
    }

    public void text(String text) {
        msg.content = new ChatMessageContent();
        msg.content.type = "text";
        msg.content.text = text;
    }

    /**
     * image and audio use the file's id as the message objectId, which the sender later uses to
     * find the file, while text leaves it empty for groupPreBuild to fill; each content method
     * replaces content, so the last call wins.
     */
    public void image(String objectID) {
        msg.objectId = objectID;
        msg.content = new ChatMessageContent();
        msg.content.type = "image";
    }

    public void audio(String objectID) {
        msg.objectId = objectID;
        msg.content = new ChatMessageContent();
        msg.content.type = "audio";
    }

    public ChatMessage groupPreBuild() {
        msg.status = ChatMessageStatus.SendStart;
        if (TextUtils.isEmpty(msg.objectId)) {
            msg.objectId = RandomUtils.uuid();
        }
        return msg;
    }
}
