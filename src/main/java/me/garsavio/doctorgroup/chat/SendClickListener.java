/*
 * Records send-button clicks with NBSEventTrace, then calls onSendClicked, which posts the typed
 * text as FinishTextInputEvent and empties the field.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendClickListener implements View.OnClickListener {
	final GroupChatInputBarFragment$$Processor processor;
	final GroupChatInputBarFragment fragment;
	SendClickListener(GroupChatInputBarFragment$$Processor processor, GroupChatInputBarFragment fragment){
		this.processor = processor;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.onSendClicked(v);
	}
}
