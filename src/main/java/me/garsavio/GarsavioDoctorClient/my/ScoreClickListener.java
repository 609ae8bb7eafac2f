/*
 * Sends a tap on the score layout to MyEntryFragment.onScoreLayoutClick after NBSEventTrace
 * records it; the processor reference is only stored.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScoreClickListener implements View.OnClickListener {
    final MyEntryFragment$$Processor processor;
    final MyEntryFragment fragment;

    ScoreClickListener(MyEntryFragment$$Processor processor, MyEntryFragment myEntryFragment) {
        this.processor = processor;
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing first keeps the click recorded even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onScoreLayoutClick(view);
    }
}
