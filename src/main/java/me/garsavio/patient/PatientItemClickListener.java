/*
 * Click handler for one patient row of PatientGroupAdapter. After reporting the click to
 * NBSEventTrace, it calls NV.o with the adapter's PatientFragment, a card activity class, and the
 * patient's mPatientID under the key "patient_id".
 */
package me.garsavio.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.group.GroupPatient;

class PatientItemClickListener implements View.OnClickListener {
    final PatientGroupAdapter adapter;
    final GroupPatient patientInfo;

    PatientItemClickListener(PatientGroupAdapter adapter, GroupPatient patientInfo) {
        this.adapter = adapter;
        this.patientInfo = patientInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // mIsPrivatePatient selects PrivatePatientCardActivity; otherwise
        // NormalPatientCardActivity is used.
        if (this.patientInfo.mIsPrivatePatient) {
            NV.o(this.adapter.mPatientFragment, PrivatePatientCardActivity.class, "patient_id", this.patientInfo.mPatientID);
        } else {
            NV.o(this.adapter.mPatientFragment, NormalPatientCardActivity.class, "patient_id", this.patientInfo.mPatientID);
        }
    }
}
