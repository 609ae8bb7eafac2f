/*
 * Opens DiseaseHistoryActivity to edit an existing present-illness record with request code 1283,
 * record type present_illness_v2, the fragment's EHR id, the new-add flag false and the clicked
 * item's id under ARG_EHR_DISEASE_HISTORY_ID.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalHistory;
import me.garsavio.G7Annotation.Navigator.NV;

class PresentIllnessClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;
    final MedicalHistory.HistoryItem item;

    PresentIllnessClickListener(HealthHistoryFragment fragment, MedicalHistory.HistoryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The item id comes from the item captured at construction, so each row needs its own
        // listener instance.
        NV.or(this.fragment, 1283, DiseaseHistoryActivity.class, "ARG_RECORD_TYPE",
                "present_illness_v2", "ARG_EHR_ID",
                this.fragment.mEhrId, "ARG_ACTIVITY_IS_NEW_ADD", false, "ARG_EHR_DISEASE_HISTORY_ID",
                item.id);
    }
}
