/*
 * Click handler that first reports each click to NBSEventTrace and then passes the clicked view to
 * the dialog's onClickConfirm, so the confirm behaviour itself lives in CommonCustomDialog.
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
	final CommonCustomDialog$$Processor processor;
	final CommonCustomDialog dialog;

	ConfirmClickListener(CommonCustomDialog$$Processor processor, CommonCustomDialog commonCustomDialog) {
		this.processor = processor;
		this.dialog = commonCustomDialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.onClickConfirm(v);
	}
}
