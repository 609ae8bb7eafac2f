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
    public ArrayList<MessageItem> mMessages;

    /**
     * Returns a new reversed list, empty when there are no messages. The items themselves are
     * shared and get status Received and a new objectId on every call.
     */
    public ArrayList<MessageItem> getAllMsg() {
        ArrayList<MessageItem> newList = new ArrayList<MessageItem>();
        if (mMessages != null) {
            for (MessageItem msg : mMessages) {
                msg.status = MessageItem.SendStatus.Received;
                msg.objectId = RandomUtils.uuid();
                newList.add(msg);
            }
        }
        Collections.reverse(newList);
        return newList;
    }
}
