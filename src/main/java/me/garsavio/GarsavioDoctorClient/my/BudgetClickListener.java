/*
 * Forwards a budget layout tap to MyEntryFragment.onBudgetLayoutClick, reporting it to
 * NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BudgetClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    BudgetClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Runs before the handler, so the trace happens even if it throws.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onBudgetLayoutClick(view);
    }
}
