/*
 * Forwards clicks on the bottom button to GroupDetailActivity.onBottomBtnClick with the clicked
 * view, after first handing the click to the event-tracing hook.
 */
package me.garsavio.doctorgroup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomBtnClickListener implements View.OnClickListener {

	final GroupDetailActivity$$Processor processor;
	final GroupDetailActivity activity;


	BottomBtnClickListener(GroupDetailActivity$$Processor processor,
			GroupDetailActivity instance) {
		this.processor = processor;
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.onBottomBtnClick(v);
	}

}
