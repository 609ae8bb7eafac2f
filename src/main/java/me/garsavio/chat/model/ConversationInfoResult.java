/*
 * Holds the consultation and user details returned for a conversation, mapped by JsonField keys;
 * unlike the other models it does not extend JsonModel, and ConsultationInfo is a nested plain
 * holder.
 */
package me.garsavio.chat.model;

import me.garsavio.json.annotation.JsonField;

public class ConversationInfoResult {

    public static class ConsultationInfo {
        @JsonField(key = "consultation_id")
        public String consultationId;
        @JsonField(key = "conversation_id")
        public String conversationId;
        @JsonField(key = "name")
        public String name;
        @JsonField(key = "status")
        public String status;
    }

    @JsonField(key = "consultation_info")
    public ConsultationInfo consultationInfo;

    @JsonField(key = "user_info")
    public UserInfo userInfo;
}
