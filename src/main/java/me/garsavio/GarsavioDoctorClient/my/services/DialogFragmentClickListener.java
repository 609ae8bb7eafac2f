/*
 * Shows the budget entry activity's AlertDialogFragment on click, through the activity's support
 * fragment manager under the tag "dialogFragment".
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogFragmentClickListener implements View.OnClickListener {

	final BudgetEntryActivity activity;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A new fragment is built on every click.
		BudgetEntryActivity.AlertDialogFragment fragment = new BudgetEntryActivity.AlertDialogFragment();
		fragment.show(this.activity.getSupportFragmentManager(), "dialogFragment");
	}

	DialogFragmentClickListener(BudgetEntryActivity activity) {
		this.activity = activity;
	}
}
