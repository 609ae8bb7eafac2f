/*
 * JSON model of a message list for one clinic doctor, which getAllMsg turns into display-ready
 * messages.
 */
package me.garsavio.chat.model2;

import java.util.ArrayList;
import java.util.Collections;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.utils.RandomUtils;

public class ClinicMessageList extends JsonModel {
    @JsonField(key = "clinic_doctor_id")
    public String mClinicDortorID;

    @JsonField(key = "message_list")
    public ArrayList<ChatMessage> mMessages;

    /**
     * Copies the parsed messages into a new list, marking each as received with a fresh random
     * objectId, then reverses it: parsed [a, b, c] becomes [c, b, a]. A null list yields an empty
     * one, and each call assigns new ids to the same message objects.
     */
    public ArrayList<ChatMessage> getAllMsg() {
        ArrayList<ChatMessage> newList = new ArrayList<ChatMessage>();
        if (mMessages != null) {
            for (ChatMessage msg : mMessages) {
                msg.status = ChatMessage.SendStatus.Received;
                msg.objectId = RandomUtils.uuid();
                newList.add(msg);
            }
        }
        Collections.reverse(newList);
        return newList;
    }
}
