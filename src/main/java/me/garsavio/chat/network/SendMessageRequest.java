/*
 * Posts one chat message to the fixed send endpoint and parses the reply into a SendMessageResult.
 * The message is held from construction until getPostData reads it.
 */
package me.garsavio.chat.network;

import me.garsavio.chat.model.ChatMessage;
import me.garsavio.chat.model.SendMessageResult;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class SendMessageRequest extends NetworkOperation {

    private ChatMessage mUnlimitMsg;

    public SendMessageRequest(NetworkOperation.OperationCallback callback, ChatMessage chatMessage) {
        super(callback);
        this.mUnlimitMsg = chatMessage;
    }

    @Override
    public String buildUrlQuery() {
        return "/chat_group/chat/consultation/message/send/";
    }

    @Override
    protected String[] getPostData() {
        // Alternating key and value entries; content must be non-null, and its toString drops keys
        // the message type does not use.
        return new String[]{"conversation_id", mUnlimitMsg.conversationId,
                "content", mUnlimitMsg.content.toString()};
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new SendMessageResult();
    }
}
