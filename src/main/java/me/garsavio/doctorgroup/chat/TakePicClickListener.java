/*
 * Records camera-button clicks with NBSEventTrace, then calls onTakePicClickedEvent, which toggles
 * the panel, starts the camera with a temp file and posts PhotoActionEvent.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakePicClickListener implements View.OnClickListener {
	final GroupChatInputBarFragment$$Processor processor;
	final GroupChatInputBarFragment fragment;
	TakePicClickListener(GroupChatInputBarFragment$$Processor processor, GroupChatInputBarFragment fragment){
		this.processor = processor;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.onTakePicClickedEvent(v);
	}
}
