/*
 * Subclasses supply only getContentType. The user type and post id are plain settable fields, and
 * postStatus is public, so callers change it in place.
 */
package me.garsavio.chatcommon.message;

/**
 * One post of a Q&A chat (problem contents). Subclasses in chat.message give the content type
 * (49 text, 67 image, 119 audio/attachment, 136 time, 551-564 cards); the user type is 49 received,
 * 67 posted, 83 system, set by ChatPostFactory unless a subclass fixes it.
 */
public abstract class ChatMessage {
    /**
     * 1 running (being sent), 0 failed; other values (default 2) are settled posts.
     */
    public int postStatus = 2;

    /**
     * It is 0 until set, which matches none of the user-type codes.
     */
    private int mUserType;
    private int mPostId;

    public abstract int getContentType();

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }

    public void setPostId(int postId) {
        mPostId = postId;
    }
}
