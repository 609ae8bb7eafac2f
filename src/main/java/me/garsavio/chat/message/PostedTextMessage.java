/*
 * Text message reporting user-type code 67; the two-argument constructor also passes postId to
 * setPostId.
 */
package me.garsavio.chat.message;

public class PostedTextMessage extends BaseTextMessage {
    public PostedTextMessage(String content) {
        super(content);
    }

    public PostedTextMessage(String content, int postId) {
        super(content);
        this.setPostId(postId);
    }

    @Override
    public int getUserType() {
        return 67;
    }
}
