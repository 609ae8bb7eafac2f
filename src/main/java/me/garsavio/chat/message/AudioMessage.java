/*
 * Media message for audio; subclasses report content-type code 67 unless they override
 * getContentType.
 */
package me.garsavio.chat.message;

public class AudioMessage extends MediaMessage {
    public AudioMessage(String content, String localURI) {
        super(content, localURI);
    }

    @Override
    public int getContentType() {
        return 67;
    }
}
