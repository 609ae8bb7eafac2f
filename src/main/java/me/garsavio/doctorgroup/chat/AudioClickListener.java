/*
 * Click listener for the audio button: it records the click through NBSEventTrace, then hands the
 * view to the fragment's onAudioClicked, which applies the one-second repeat guard.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AudioClickListener implements View.OnClickListener {
	final GroupChatInputBarFragment$$Processor processor;
	final GroupChatInputBarFragment fragment;
	AudioClickListener(GroupChatInputBarFragment$$Processor processor, GroupChatInputBarFragment fragment){
		this.processor = processor;
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.onAudioClicked(v);
	}
}
