/*
 * Chat message with no data of its own, identified only by content-type code 564.
 */
package me.garsavio.chat.message;

import me.garsavio.chatcommon.message.ChatMessage;

public class PlaceholderMessage extends ChatMessage {

    @Override
    public int getContentType() {
        return 564;
    }

}
