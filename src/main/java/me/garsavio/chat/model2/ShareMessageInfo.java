/*
 * JSON model of a shared message: ids of the message, doctor, sender and conversations, plus the
 * title and digest shown on the receiver's card.
 */
package me.garsavio.chat.model2;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class ShareMessageInfo extends JsonModel {
    @JsonField(key = "message_id")
    public String messageID;

    @JsonField(key = "doctor_id")
    public String doctor_id;

    @Deprecated
    @JsonField(key = "to_id")
    public int to_id;

    // 群组会话ID
    @JsonField(key = "conversation_id")
    public String groupChatConversationID;

    /**
     * Starts at 0, and the conv_id field at an empty string, before any value is assigned.
     */
    @JsonField(key = "from_id")
    public int from_id = 0; //分享发起者

    @JsonField(key = "conv_id")
    public String unlimitChatConversationId = "";

    //以下字段用来在接收方显示卡片使用
    @JsonField(key = "title")
    public String title; //卡片的标题文字

    @JsonField(key = "digest")
    public String digest; //卡片子标题文字
}
