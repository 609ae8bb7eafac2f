/*
 * Click listener for the start-answer and reject fragment. It reports each click to NBSEventTrace,
 * then passes the clicked view to that fragment's onRejectBtnClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StartAnswerRejectClickListener implements View.OnClickListener {
	final StartAnswerAndRejectFragment$$Processor processor;
	final StartAnswerAndRejectFragment fragment;

	StartAnswerRejectClickListener(StartAnswerAndRejectFragment$$Processor processor, StartAnswerAndRejectFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onRejectBtnClick(v);
	}
}
