/*
 * Reply to a message send: the success flag, the new message's id and any error text.
 */
package me.garsavio.chat.member;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * 消息 返回
 */
public class ChatMessageSendResult extends JsonModel {
	public ChatMessageSendResult() {
	}

	@JsonField(key = "success")
	public boolean mSuccess;
	@JsonField(key = "id")
	public String mMessageID;

	@JsonField(key = "error_msg")
	public String mErrorMsg;

}
