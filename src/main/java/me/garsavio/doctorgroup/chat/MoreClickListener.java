/*
 * Forwards clicks on the more button to the fragment's onMoreClickedEvent, which toggles the
 * extra-actions panel, after recording the click with NBSEventTrace.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MoreClickListener implements View.OnClickListener {
	final GroupChatInputBarFragment$$Processor processor;
	final GroupChatInputBarFragment fragment;
	MoreClickListener(GroupChatInputBarFragment$$Processor processor, GroupChatInputBarFragment fragment){
		this.processor = processor;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.onMoreClickedEvent(v);
	}
}
