/*
 * Click listener for the start-answer and reject fragment. It reports each click to NBSEventTrace,
 * then passes the clicked view to onStartAnswerBtnClick.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StartAnswerClickListener implements View.OnClickListener {
	final StartAnswerAndRejectFragment$$Processor processor;
	final StartAnswerAndRejectFragment fragment;

	StartAnswerClickListener(StartAnswerAndRejectFragment$$Processor processor, StartAnswerAndRejectFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onStartAnswerBtnClick(v);
	}
}
