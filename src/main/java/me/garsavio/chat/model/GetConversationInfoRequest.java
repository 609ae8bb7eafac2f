/*
 * Requests the info of one conversation by numeric id and asks for the response as a
 * ConversationInfoResult. The constructor fixes the relative URL, and getWebOperation wraps it in
 * an ObjectRequest bound to that class.
 */
package me.garsavio.chat.model;

import android.content.Context;

import java.util.Locale;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class GetConversationInfoRequest extends NetworkModel<ConversationInfoResult> {

    private String mUrl;

    public GetConversationInfoRequest(final Context context,
                                      final int conversationId) {
        super(context);
        // Locale.US keeps %d as ASCII digits, e.g. 42 gives ...?conversation_id=42.
        mUrl = String.format(Locale.US, "/chat_group/chat/consultation/get_conversation_info/?conversation_id=%d",
                conversationId);
    }

    @Override
    public NetworkOperation getWebOperation() {
        return new ObjectRequest(mUrl, ConversationInfoResult.class);
    }

}
