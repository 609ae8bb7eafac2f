/*
 * Text message with user-type code 49; unlike the posted variant it takes no post id.
 */
package me.garsavio.chat.message;

public class ReceivedTextMessage extends BaseTextMessage {
    public ReceivedTextMessage(String content) {
        super(content);
    }

    @Override
    public int getUserType() {
        return 49;
    }
}
