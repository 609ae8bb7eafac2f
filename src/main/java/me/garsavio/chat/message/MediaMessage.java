/*
 * Abstract base for the attachment and audio messages: stores a text description, a media path or
 * URI and a remote flag, and leaves the content type to subclasses.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public abstract class MediaMessage extends ChatMessage {
    /**
     * 附件的文本描述
     */
    private String mContent;
    /**
     * 附件的存放路径
     */
    private String mLocalURI;
    /**
     * 是否是远程文件
     */
    private boolean mIsMediaRemote = true;

    /**
     * The remote flag is not set here, so every new media message starts as remote until
     * setMediaRemote(false) is called.
     */
    public MediaMessage(String content, String contentURI) {
        mContent = content;
        mLocalURI = contentURI;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Returns the same field the constructor filled from contentURI.
     */
    public String getMediaURI() {
        return mLocalURI;
    }

    public void setMediaURI(String contentURI) {
        mLocalURI = contentURI;
    }

    public boolean isMediaRemote() {
        return mIsMediaRemote;
    }

    public void setMediaRemote(boolean mediaRemote) {
        mIsMediaRemote = mediaRemote;
    }

}
