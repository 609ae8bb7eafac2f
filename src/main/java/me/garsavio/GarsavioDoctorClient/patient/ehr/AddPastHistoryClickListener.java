/*
 * Opens DiseaseHistoryActivity to add a past-history record. It passes record type
 * past_history_v2, the fragment's EHR id, request code 1280 and the new-add flag set to true, with
 * no record id.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class AddPastHistoryClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;

    AddPastHistoryClickListener(HealthHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.or(this.fragment, 1280, DiseaseHistoryActivity.class, "ARG_RECORD_TYPE",
                "past_history_v2", "ARG_EHR_ID",
                this.fragment.mEhrId, "ARG_ACTIVITY_IS_NEW_ADD", true);
    }
}
