/*
 * Forwards each click on a BudgetDetailForMonthActivity view to the activity's onPhone, passing
 * the clicked view, after reporting the click to NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhoneClickListener implements View.OnClickListener {
    final BudgetDetailForMonthActivity$$Processor processor;
    final BudgetDetailForMonthActivity activity;

    PhoneClickListener(BudgetDetailForMonthActivity$$Processor processor, BudgetDetailForMonthActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Tracing runs first, so the click is recorded before the handler does its work.
        NBSEventTrace.onClickEvent(view);
        this.activity.onPhone(view);
    }


}
