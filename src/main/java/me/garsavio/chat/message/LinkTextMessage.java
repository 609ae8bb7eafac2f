/*
 * Chat message with content-type code 563 carrying a title, plain text, the text shown as a link,
 * and its URL.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public class LinkTextMessage extends ChatMessage {
    private String mTitle;
    private String mNormalText;
    private String mLinkedText;
    private String mUrl;

    /**
     * No setters exist, so all four values stay exactly as passed in, nulls included.
     */
    public LinkTextMessage(String title, String normalText, String linkedText, String url) {
        this.mTitle = title;
        this.mNormalText = normalText;
        this.mLinkedText = linkedText;
        this.mUrl = url;
    }

    @Override
    public int getContentType() {
        return 563;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNormalText() {
        return mNormalText;
    }

    public String getLinkedText() {
        return mLinkedText;
    }

    public String getUrl() {
        return mUrl;
    }
}
