/*
 * Sends clicks on a join-group view to the host list fragment's oJoinGroupClick after reporting
 * them to NBSEventTrace. The processor passed to the constructor is stored but not used.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DoctorGroupJoinClickListener implements View.OnClickListener {
    final DoctorGroupListFragment$$Processor processor;
    final DoctorGroupListFragment host;

    DoctorGroupJoinClickListener(DoctorGroupListFragment$$Processor doctorgrouplistfragment$$processor, DoctorGroupListFragment doctorgrouplistfragment) {
        this.processor = doctorgrouplistfragment$$processor;
        this.host = doctorgrouplistfragment;
    }

    @Override
    public void onClick(View view) {
        // Reporting happens first and does not affect whether the host handler runs.
        NBSEventTrace.onClickEvent(view);
        this.host.oJoinGroupClick(view);
    }
}
