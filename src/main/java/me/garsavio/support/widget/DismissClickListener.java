/*
 * Click handler that reports the click to NBSEventTrace and then dismisses the MakeSureDialog
 * without running onMakeSure.
 */
package me.garsavio.support.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
	final MakeSureDialog dialog;

	DismissClickListener(MakeSureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
