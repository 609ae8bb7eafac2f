/*
 * Click listener for the source-problem entry. It reports each click to NBSEventTrace, then passes
 * the clicked view to SourceProblemEntryFragment.onCheckSourceProblem.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SourceProblemCheckClickListener implements View.OnClickListener {
	final SourceProblemEntryFragment$$Processor processor;
	final SourceProblemEntryFragment fragment;

	SourceProblemCheckClickListener(SourceProblemEntryFragment$$Processor processor, SourceProblemEntryFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.fragment.onCheckSourceProblem(v);
	}
}
