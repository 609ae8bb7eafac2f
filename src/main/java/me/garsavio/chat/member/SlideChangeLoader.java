/*
 * Tells the server which slide is current in a conversation. doLoadData takes the slide index from
 * the first load parameter, and getWebOperation reads it to build the change_slide URL. doLoadData
 * must therefore run before the URL is built, and the reply is parsed as an OperationResult.
 */
package me.garsavio.chat.member;

import android.content.Context;

import java.util.Locale;

import me.garsavio.doctorgroup2.OperationResult;
import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class SlideChangeLoader extends NetworkModel<OperationResult> {

	private int mConversationId;
	private int index;

	public SlideChangeLoader(Context context, int conversationId, int index) {
		super(context);
		mConversationId = conversationId;
	}

	// The slide index arrives as the first load parameter
	@Override
	protected void doLoadData(Object[] params) {
		// Assigned before delegating so that getWebOperation sees it. An empty params array or a
		// first element that is not an Integer throws here.
		index = (Integer) params[0];
		super.doLoadData(params);
	}

	@Override
	public NetworkOperation getWebOperation() {
		// Locale.US keeps both %d values in ASCII digits.
		String url = String.format(Locale.US, "/chat_group/doctor_group/%d/change_slide/?current_slide=%d", mConversationId, index);
		return new ObjectRequest(url, OperationResult.class);
	}
}
