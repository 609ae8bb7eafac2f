/*
 * POSTs one chat message to the send endpoint. The body holds the conversation id and the content
 * text produced by ChatMessageContent.toString, and the reply is parsed into a new
 * ChatMessageSendResult.
 */
package me.garsavio.chat.member;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class ChatMessageSendRequest extends NetworkOperation {

	public ChatMessageSendRequest(OperationCallback operationCallback,
                                  ChatMessage unlimitMsg) {
		super(operationCallback);
		mUnlimitMsg = unlimitMsg;
	}

	private ChatMessage mUnlimitMsg;

	@Override
	public String buildUrlQuery() {
		return "/chat_group/chat/message/send/";
	}

	@Override
	protected String[] getPostData() {
		// The message and its content must be non-null, and content.toString also needs a non-null
		// type.
		return new String[] { "conversation_id", mUnlimitMsg.conversationId, "content", mUnlimitMsg.content.toString() };
	}

	@Override
	protected HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	protected JsonModel prepareResultObject() {
		return new ChatMessageSendResult();
	}
}
