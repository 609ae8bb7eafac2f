/*
 * Message with content-type code 553 and user-type code 67 describing a shared file by title, text
 * and file URL.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public class ShareFileMessage extends ChatMessage {
    private String mTitle;
    private String mText;
    private String mFileUrl;

    /**
     * Values are stored unchecked and each has a setter, so getFileUrl returns whatever was last
     * set, not necessarily the constructor argument.
     */
    public ShareFileMessage(String title, String text, String fileUrl) {
        this.mTitle = title;
        this.mText = text;
        this.mFileUrl = fileUrl;
    }

    @Override
    public int getContentType() {
        return 553;
    }

    @Override
    public int getUserType() {
        return 67;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public void setFileUrl(String mFileUrl) {
        this.mFileUrl = mFileUrl;
    }
}
