/*
 * Abstract media message whose content-type code is fixed at 119 for every attachment subclass.
 */
package me.garsavio.chat.message;

public abstract class AttachmentMessage extends MediaMessage {
    public AttachmentMessage(String content, String contentURI) {
        super(content, contentURI);
    }

    /**
     * 附件
     */
    @Override
    public int getContentType() {
        return 119;
    }
}
