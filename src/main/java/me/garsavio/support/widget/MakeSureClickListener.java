/*
 * Click handler that reports the click to NBSEventTrace, runs the dialog's onMakeSure action, and
 * only then dismisses the dialog.
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MakeSureClickListener implements View.OnClickListener {
	final MakeSureDialog dialog;

	MakeSureClickListener(MakeSureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.onMakeSure();
		dialog.dismiss();
	}
}
