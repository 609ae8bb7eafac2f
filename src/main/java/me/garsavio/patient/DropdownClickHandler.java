/*
 * Traces the click and delegates to PatientFragment.onClickGetDropdown with the clicked view;
 * unlike the patient-card dropdown listener, it does no toggling itself.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DropdownClickHandler implements View.OnClickListener {
    final PatientFragment fragment;
    final PatientFragment$$Processor processor;

    DropdownClickHandler(final  PatientFragment$$Processor processor, final PatientFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onClickGetDropdown(v);
    }
}
