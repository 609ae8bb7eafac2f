/*
 * Text message with user-type code 83; an optional second constructor argument is passed to
 * setPostId.
 */
package me.garsavio.chat.message;

public class SystemTextMessage extends BaseTextMessage {

    public SystemTextMessage(String content) {
        super(content);
    }

    public SystemTextMessage(String content, int postId) {
        super(content);
        setPostId(postId);
    }

    @Override
    public int getUserType() {
        return 83;
    }
}
