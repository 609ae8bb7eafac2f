/*
 * Forwards each click on a BudgetBriefForMonthPersonalDocActivity view to that activity's
 * onBonusLayoutClicked, passing the clicked view, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BonusClickListener implements View.OnClickListener {
    final BudgetBriefForMonthPersonalDocActivity$$Processor processor;
    final BudgetBriefForMonthPersonalDocActivity activity;

    BonusClickListener(BudgetBriefForMonthPersonalDocActivity$$Processor processor, BudgetBriefForMonthPersonalDocActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Tracing runs before the handler, so the click is recorded even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        this.activity.onBonusLayoutClicked(view);
    }


}
