/*
 * Concrete chat message with one mutable content string and content-type code 551; unlike
 * BaseTextMessage it is not abstract and defines no user type here.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public class ContentMessage extends ChatMessage {
    private String mContent;

    public ContentMessage(String content) {
        this.mContent = content;
    }

    @Override
    public int getContentType() {
        return 551;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }
}
