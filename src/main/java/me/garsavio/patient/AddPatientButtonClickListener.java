/*
 * Forwards a click to PatientFragment.onClickAddPatientButton, passing the clicked view, after
 * reporting the click to NBSEventTrace.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddPatientButtonClickListener implements View.OnClickListener {
    final PatientFragment fragment;
    final PatientFragment$$Processor processor;

    AddPatientButtonClickListener(final  PatientFragment$$Processor processor, final PatientFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click is traced before delegating, so it is recorded whatever the handler does.
        NBSEventTrace.onClickEvent(v);
        fragment.onClickAddPatientButton(v);
    }
}
