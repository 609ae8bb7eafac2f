/*
 * Abstract chat message holding one mutable text string under content-type code 49; the posted,
 * received and system text subclasses differ only by user-type code and post id.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public abstract class BaseTextMessage extends ChatMessage {
    private String mContent;

    public BaseTextMessage(String content) {
        this.mContent = content;
    }

    @Override
    public int getContentType() {
        return 49;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

}
