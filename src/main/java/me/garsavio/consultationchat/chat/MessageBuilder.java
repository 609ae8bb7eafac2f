/*
 * Accumulates a single ChatMessage through calls that each set part of it. groupPreBuild finishes
 * the message and returns it. Each content call replaces the content object, so the last of text,
 * image or audio decides the type. groupPreBuild returns the same instance the builder holds, so a
 * builder should make one message only. Reusing it would change a message already handed out.
 */
package me.garsavio.consultationchat.chat;

import android.text.TextUtils;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.MessageContent;
import me.garsavio.support.utils.RandomUtils;

public class MessageBuilder {
    ChatMessage msg = new ChatMessage();

    public void groupTarget(String groupTarget) {
        this.msg.conversationId = groupTarget;
        // Messages aimed at a group conversation are marked read from the start.
        this.msg.hasRead = true;
    }

    /**
     * text sets no objectId, so groupPreBuild gives a text message a random one. For example,
     * text("hi") followed by groupPreBuild yields type "text", status SendStart and a fresh uuid.
     */
    public void text(String text) {
        this.msg.content = new MessageContent();
        this.msg.content.type = "text";
        this.msg.content.text = text;
    }

    public void image(String imagePath) {
        // For image and audio, the local file path doubles as the objectId, so groupPreBuild keeps
        // it.
        this.msg.objectId = imagePath;
        this.msg.content = new MessageContent();
        this.msg.content.type = "image";
    }

    public void audio(String audioFilePath) {
        this.msg.objectId = audioFilePath;
        this.msg.content = new MessageContent();
        this.msg.content.type = "audio";
    }

    public ChatMessage groupPreBuild() {
        this.msg.status = ChatMessage.MessageStatus.SendStart;
        // A uuid is filled in only when no objectId was set.
        if (TextUtils.isEmpty(this.msg.objectId)) {
            this.msg.objectId = RandomUtils.uuid();
        }
        return this.msg;
    }
}
