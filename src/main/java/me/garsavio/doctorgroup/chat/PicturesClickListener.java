/*
 * Records gallery-button clicks with NBSEventTrace, then calls onPicturesClickedEvent, which
 * toggles the panel, opens the picture chooser and posts PhotoActionEvent.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PicturesClickListener implements View.OnClickListener {
	final GroupChatInputBarFragment$$Processor processor;
	final GroupChatInputBarFragment fragment;
	PicturesClickListener(GroupChatInputBarFragment$$Processor processor, GroupChatInputBarFragment fragment){
		this.processor = processor;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.onPicturesClickedEvent(v);
	}
}
