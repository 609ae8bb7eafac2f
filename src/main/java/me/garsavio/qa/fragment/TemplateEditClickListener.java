package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click listener for the template dialog. It reports each click to NBSEventTrace, then passes the
 * clicked view to TemplateDialog.onEditClicked.
 */
class TemplateEditClickListener implements View.OnClickListener {
	final TemplateDialog$$Processor processor;
	final TemplateDialog dialog;

	TemplateEditClickListener(TemplateDialog$$Processor processor, TemplateDialog dialog) {
		this.processor = processor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.dialog.onEditClicked(v);
	}
}
