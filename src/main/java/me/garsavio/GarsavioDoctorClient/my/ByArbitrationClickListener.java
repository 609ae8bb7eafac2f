/*
 * Passes a tap on the arbitration entry to MyEntryFragment.onByArbitrationClick after
 * NBSEventTrace records it.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ByArbitrationClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    ByArbitrationClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Recorded first, so a handler that throws still leaves a trace.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onByArbitrationClick(view);
    }
}
