/*
 * Opens a patient card for the detail's user_id, passed under the key patient_id. The two
 * AddRegDetail flags decide which card activity opens.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.patient.NormalPatientCardActivity;
import me.garsavio.patient.NormalPatientCardToAddActivity;
import me.garsavio.patient.PrivatePatientCardActivity;

class PatientCardClickListener implements View.OnClickListener {
    final AddRegDetailActivity activity;

    PatientCardClickListener(AddRegDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // mDetail is set by DetailRequestCallback, so clicks before the detail loads do nothing.
        if (this.activity.mDetail != null) {
            // The personal-doctor flag wins when both flags are true. When neither is true,
            // NormalPatientCardToAddActivity opens.
            if (this.activity.mDetail.is_personal_doc_patient) {
                NV.o(this.activity, PrivatePatientCardActivity.class, "patient_id", this.activity.mDetail.user_id);
            } else if (this.activity.mDetail.is_my_patient) {
                NV.o(this.activity, NormalPatientCardActivity.class, "patient_id", this.activity.mDetail.user_id);
            } else {
                NV.o(this.activity, NormalPatientCardToAddActivity.class, "patient_id", this.activity.mDetail.user_id);
            }
        }
    }
}
