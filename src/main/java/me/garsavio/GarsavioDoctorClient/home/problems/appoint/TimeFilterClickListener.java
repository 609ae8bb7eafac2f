/*
 * Click handler for the time filter control: it reports the click to the event tracing hook, then
 * calls the fragment's showTimeFilter with the clicked view.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TimeFilterClickListener implements View.OnClickListener {
    final FindExpertHeaderFragment$$Processor processor;
    final FindExpertHeaderFragment fragment;

    TimeFilterClickListener(FindExpertHeaderFragment$$Processor processor,
                            FindExpertHeaderFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.showTimeFilter(v);
    }
}
