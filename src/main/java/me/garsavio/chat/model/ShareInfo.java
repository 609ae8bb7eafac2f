/*
 * Share details mapped by JsonField keys; it is Serializable rather than a JsonModel, and the JSON
 * conversation_id lands in groupChatConversationID.
 */
package me.garsavio.chat.model;

import java.io.Serializable;

import me.garsavio.json.annotation.JsonField;

public class ShareInfo implements Serializable {
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "digest")
    public String digest;
    @JsonField(key = "conversation_id")
    public String groupChatConversationID;
    @JsonField(key = "message_id")
    public String messageID;
    @JsonField(key = "doctor_id")
    public String doctor_id;
}
