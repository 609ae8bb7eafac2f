/*
 * Opens RelatedPatientActivity from the patient fragment through NV. If the fragment's dropdown is
 * showing it is closed first, so the popup does not stay over the new screen.
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class RelatedPatientClickListener implements View.OnClickListener {
    final PatientFragment fragment;

    RelatedPatientClickListener(final PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.mDropdown != null && fragment.mDropdown.isShowing()) {
            fragment.mDropdown.dismiss();
        }
        NV.o(fragment, me.garsavio.patient.RelatedPatientActivity.class);
    }
}
