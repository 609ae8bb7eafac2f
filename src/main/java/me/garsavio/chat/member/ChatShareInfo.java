/*
 * Serializable holder for a shared chat message, mapping its message, conversation and doctor ids,
 * title and digest from JSON.
 */
package me.garsavio.chat.member;

import java.io.Serializable;

import me.garsavio.json.annotation.JsonField;

public class ChatShareInfo implements Serializable {
	@JsonField(key = "message_id")
	public String messageID;
	@JsonField(key = "conversation_id")
	public String groupChatConversationID;
	@JsonField(key = "doctor_id")
	public String doctor_id;
	@JsonField(key = "title")
	public String title;
	@JsonField(key = "digest")
	public String digest;
}
