/*
 * Loads the info for a doctor group conversation. The URL is built once in the constructor from
 * the numeric conversation id, and getWebOperation parses the reply into GroupConversationResult.
 */
package me.garsavio.chat.member;

import android.content.Context;

import java.util.Locale;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class ConversationInfoLoader extends NetworkModel<GroupConversationResult> {

	private String mUrl;

	public ConversationInfoLoader(Context context, int conversationID) {
		super(context);
		// Locale.US keeps %d in ASCII digits, which some locales would replace with other digits.
		mUrl = String.format(Locale.US, "/chat_group/chat/get_conversation_info/doctor_group/?conversation_id=%d", conversationID);
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new ObjectRequest(mUrl, GroupConversationResult.class);
	}
}
