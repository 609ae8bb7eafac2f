/*
 * Message-list response with optional referral info; initAndGetAllMessage prepares every parsed
 * ChatMessage before the list is handed on.
 */
package me.garsavio.chat.model;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.utils.RandomUtils;

public class MessageListResult extends JsonModel{
    @JsonField(key = "message_list")
    public ArrayList<ChatMessage> messageList;
    @JsonField(key = "referral_info")
    public ReferralInfo referralInfo;

    /**
     * Mutates and returns the same list: each message is marked Received and given a new uuid, and
     * where a sender id exists, isComing is fixed by a case-insensitive comparison with userId so
     * ChatMessage.isComing() no longer consults UserSession.
     */
    public ArrayList<ChatMessage> initAndGetAllMessage(String userId) {
        for (final ChatMessage message : this.messageList) {
            message.status = ChatMessage.MessageStatus.Received;
            if (message.mUserInfo != null && message.mUserInfo.mUserID != null) {
                message.isComing = !message.mUserInfo.mUserID.equalsIgnoreCase(userId);
                message.isComingFlag = true;
            }
            message.objectId = RandomUtils.uuid();
        }

        return this.messageList;
    }
}
