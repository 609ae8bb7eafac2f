/*
 * Handles the leave-temporarily control: the view goes to NBSEventTrace.onClickEvent and then to
 * the fragment's onLeaveTemporarilyClick, in that order.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeaveTemporarilyClickListener implements View.OnClickListener {
    final MainPageFragment$$Processor processor;

    final MainPageFragment fragment;
    LeaveTemporarilyClickListener(MainPageFragment$$Processor processor, MainPageFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onLeaveTemporarilyClick(v);
    }
}
