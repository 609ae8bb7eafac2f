/*
 * Opens DiseaseHistoryActivity to add a present-illness record with request code 1282, record type
 * present_illness_v2, the fragment's EHR id and the new-add flag true. No record id is passed
 * because the record does not exist yet.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class AddPresentIllnessClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;

    AddPresentIllnessClickListener(HealthHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.or(this.fragment, 1282, DiseaseHistoryActivity.class, "ARG_RECORD_TYPE",
                "present_illness_v2", "ARG_EHR_ID",
                this.fragment.mEhrId, "ARG_ACTIVITY_IS_NEW_ADD", true);
    }
}
