/*
 * Attachment message reporting user-type code 67; the three-argument constructor also hands postId
 * to the inherited setPostId.
 */
package me.garsavio.chat.message;

public class PostedAttachmentMessage extends AttachmentMessage {

    public PostedAttachmentMessage(String content, String contentURI) {
        super(content, contentURI);
    }

    public PostedAttachmentMessage(String content, String contentURI, int postId) {
        super(content, contentURI);
        setPostId(postId);
    }

    @Override
    public int getUserType() {
        return 67;
    }
}
