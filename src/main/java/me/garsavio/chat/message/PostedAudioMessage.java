/*
 * Audio message reporting user-type code 67; the three-argument constructor also records postId
 * through the inherited setPostId.
 */
package me.garsavio.chat.message;

public class PostedAudioMessage extends AudioMessage {

    public PostedAudioMessage(String content, String contentURI) {
        super(content, contentURI);
    }

    public PostedAudioMessage(String content, String contentURI, int postId) {
        super(content, contentURI);
        this.setPostId(postId);
    }

    @Override
    public int getUserType() {
        return 67;
    }
}
