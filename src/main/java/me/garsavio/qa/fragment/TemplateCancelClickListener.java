/*
 * Click listener for the template dialog. It reports each click to NBSEventTrace, then passes the
 * clicked view to TemplateDialog.onCancelClicked.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TemplateCancelClickListener implements View.OnClickListener {
	final TemplateDialog$$Processor processor;
	final TemplateDialog dialog;

	TemplateCancelClickListener(TemplateDialog$$Processor processor, TemplateDialog dialog) {
		this.processor = processor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.dialog.onCancelClicked(v);
	}
}
