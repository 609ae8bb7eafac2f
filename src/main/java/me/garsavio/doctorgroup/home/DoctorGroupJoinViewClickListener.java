/*
 * Forwards a click to DoctorGroupListFragment.oJoinGroupClick, passing the clicked view unchanged.
 * It behaves the same as the other join click listener and keeps an unused processor reference.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DoctorGroupJoinViewClickListener implements View.OnClickListener {
    final DoctorGroupListFragment$$Processor processor;
    final DoctorGroupListFragment host;

    DoctorGroupJoinViewClickListener(DoctorGroupListFragment$$Processor doctorgrouplistfragment$$processor, DoctorGroupListFragment doctorgrouplistfragment) {
        this.processor = doctorgrouplistfragment$$processor;
        this.host = doctorgrouplistfragment;
    }

    @Override
    public void onClick(View view) {
        // The click is logged to NBSEventTrace before it is forwarded.
        NBSEventTrace.onClickEvent(view);
        this.host.oJoinGroupClick(view);
    }
}
