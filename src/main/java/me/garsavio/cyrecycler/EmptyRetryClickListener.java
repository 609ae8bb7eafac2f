/*
 * Retry handler for the empty state: a tap on the root view is reported to the click-tracing hook,
 * then the list reloads from the first page.
 */
package me.garsavio.cyrecycler;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyRetryClickListener implements View.OnClickListener {
    final CYRecyclerListFragment.StatusManager statusManager;

    EmptyRetryClickListener(CYRecyclerListFragment.StatusManager statusManager) {
        this.statusManager = statusManager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        statusManager.fragment.loadingData(true);
    }
}
