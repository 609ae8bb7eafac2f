/*
 * Attachment message with user-type code 49 whose media is flagged remote on construction.
 */
package me.garsavio.chat.message;

public class ReceivedAttachmentMessage extends AttachmentMessage {
    public ReceivedAttachmentMessage(String content, String contentURI) {
        super(content, contentURI);
        setMediaRemote(true);
    }

    @Override
    public int getUserType() {
        return 49;
    }
}
