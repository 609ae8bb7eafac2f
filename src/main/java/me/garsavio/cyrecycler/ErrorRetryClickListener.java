/*
 * Retry handler for the error state: a tap on the root view is reported to the click-tracing hook,
 * then loading restarts from the first page.
 */
package me.garsavio.cyrecycler;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ErrorRetryClickListener implements View.OnClickListener {
    final CYRecyclerListFragment.StatusManager statusManager;

    ErrorRetryClickListener(CYRecyclerListFragment.StatusManager statusManager) {
        this.statusManager = statusManager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        statusManager.fragment.loadingData(true);

    }
}
