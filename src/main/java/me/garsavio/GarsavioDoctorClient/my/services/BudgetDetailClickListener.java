/*
 * Opens the per-month budget detail screen for one income item on click. The whole item is handed
 * to the navigator under the key "d1".
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class BudgetDetailClickListener implements View.OnClickListener {

	final BudgetEntryActivity activity;
	final BudgetData.IncomeItem monthItem;

	BudgetDetailClickListener(BudgetEntryActivity activity, BudgetData.IncomeItem monthItem) {
		this.activity = activity;
		this.monthItem = monthItem;
	}

	@Override
	public void onClick(View v) {
		// The click is reported to the NBSEventTrace instrumentation before navigating.
		NBSEventTrace.onClickEvent(v);
		NV.o(this.activity, BudgetDetailForMonthActivity.class, "d1", this.monthItem);
	}

}
