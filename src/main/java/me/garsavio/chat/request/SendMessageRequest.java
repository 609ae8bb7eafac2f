/*
 * POSTs one ChatMessage to the send endpoint and reads the server's reply into a new ChatMessage.
 */
package me.garsavio.chat.request;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class SendMessageRequest extends NetworkOperation {

    private ChatMessage mUnlimitMsg;

    public SendMessageRequest(NetworkOperation.OperationCallback callback, ChatMessage unlimitMsg) {
        super(callback);
        mUnlimitMsg = unlimitMsg;
    }

    @Override
    public String buildUrlQuery() {
        return "/personal_doctor/chat/message/v2/send/";
    }

    @Override
    protected String[] getPostData() {
        // Only conversationId and the content's toString form are sent; a null content throws
        // NullPointerException here.
        return new String[]{"conversation_id", mUnlimitMsg.conversationId, "content", mUnlimitMsg.content.toString()};
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new ChatMessage();
    }
}
