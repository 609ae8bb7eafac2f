package me.garsavio.doctorgroup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Reports the click to NBSEventTrace, then forwards it to
 * GroupDetailActivity.onMemberQuitBtnClick.
 */
class MemberQuitClickListener implements View.OnClickListener {

	final GroupDetailActivity$$Processor processor;
	final GroupDetailActivity activity;


	MemberQuitClickListener(GroupDetailActivity$$Processor processor,
			GroupDetailActivity instance) {
		this.processor = processor;
		this.activity = instance;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.onMemberQuitBtnClick(v);
	}

}
