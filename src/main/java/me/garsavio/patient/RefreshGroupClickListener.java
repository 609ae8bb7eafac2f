/*
 * On click, traces the event and asks the patient fragment to reload the group list from the
 * server, passing false to loadRemotePatientGroup where UpdateGroupCallback passes true.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshGroupClickListener implements View.OnClickListener {
    final PatientFragment fragment;

    RefreshGroupClickListener(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadRemotePatientGroup(false);
    }
}
