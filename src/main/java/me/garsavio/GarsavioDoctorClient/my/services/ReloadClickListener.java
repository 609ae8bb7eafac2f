/*
 * Retries a failed budget load on click by calling the activity's loadData and then hiding its
 * empty_view error placeholder.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;

class ReloadClickListener implements View.OnClickListener {

	final BudgetEntryActivity activity;

	ReloadClickListener(BudgetEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.activity.loadData();
		this.activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
	}
}
