/*
 * Opens DiseaseHistoryActivity to edit an existing past-history record. It uses the same record
 * type and EHR id as the add listener, but with request code 1281, the new-add flag false and the
 * clicked item's id as ARG_EHR_DISEASE_HISTORY_ID.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalHistory;
import me.garsavio.G7Annotation.Navigator.NV;

class PastHistoryClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;
    final MedicalHistory.HistoryItem item;

    PastHistoryClickListener(HealthHistoryFragment fragment, MedicalHistory.HistoryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.or(this.fragment, 1281, DiseaseHistoryActivity.class, "ARG_RECORD_TYPE",
                "past_history_v2", "ARG_EHR_ID",
                this.fragment.mEhrId, "ARG_ACTIVITY_IS_NEW_ADD", false, "ARG_EHR_DISEASE_HISTORY_ID",
                item.id);
    }
}
