/*
 * JSON model of one page of messages together with the page's smallest timestamp, kept as a
 * string.
 */
package me.garsavio.chat.model2;

import java.util.ArrayList;
import java.util.Collections;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.utils.RandomUtils;

public class MessagePage extends JsonModel {

    @JsonField(key = "message_list")
    public ArrayList<ChatMessage> messageList;

    @JsonField(key = "min_timestamp")
    public String minTimestamp;

    /**
     * Works on the parsed list itself: marks each message received, gives it a new random objectId
     * and reverses the list in place, so a second call flips the order back. Returns null, not an
     * empty list, when no list was parsed.
     */
    public ArrayList<ChatMessage> getAllMsg() {
        if (messageList == null) {
            return null;
        }
        for (ChatMessage msg : messageList) {
            msg.status = ChatMessage.SendStatus.Received;
            msg.objectId = RandomUtils.uuid();
        }
        Collections.reverse(messageList);
        return messageList;
    }
}
