/*
 * Click listener that first reports the clicked view to NBSEventTrace and then passes it to the
 * activity's onSingleUserLayoutClicked. It keeps both the activity and its $$Processor, which are
 * given at construction.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BudgetBriefClickListener implements View.OnClickListener {
    final BudgetBriefForMonthPersonalDocActivity$$Processor processor;
    final BudgetBriefForMonthPersonalDocActivity activity;

    BudgetBriefClickListener(BudgetBriefForMonthPersonalDocActivity$$Processor budgetBriefForMonthPersonalDocActivity$$Processor, BudgetBriefForMonthPersonalDocActivity activity) {
        this.processor = budgetBriefForMonthPersonalDocActivity$$Processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onSingleUserLayoutClicked(view);
    }
}
