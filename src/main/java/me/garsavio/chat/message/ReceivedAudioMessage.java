/*
 * Audio message with user-type code 49 and no post id; its media stays remote by default.
 */
package me.garsavio.chat.message;

public class ReceivedAudioMessage extends AudioMessage {
    public ReceivedAudioMessage(String content, String localURI) {
        super(content, localURI);
    }

    @Override
    public int getUserType() {
        return 49;
    }
}
