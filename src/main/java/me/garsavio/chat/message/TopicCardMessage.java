/*
 * Card message with content-type code 552 and user-type code 67 that refers to a topic by ID and
 * shows its title and digest.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public class TopicCardMessage extends ChatMessage {
    private String mTopicID;
    private String mTitle;
    private String mDigest;

    /**
     * The topic ID is kept as a string and, like title and digest, can be replaced later through
     * its setter.
     */
    public TopicCardMessage(String topicID, String title, String digest) {
        this.mTopicID = topicID;
        this.mTitle = title;
        this.mDigest = digest;
    }

    @Override
    public int getContentType() {
        return 552;
    }

    @Override
    public int getUserType() {
        return 67;
    }

    public String getTopicID() {
        return mTopicID;
    }

    public void setTopicID(String mTopicID) {
        this.mTopicID = mTopicID;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDigest() {
        return mDigest;
    }

    public void setDigest(String mDigest) {
        this.mDigest = mDigest;
    }
}
