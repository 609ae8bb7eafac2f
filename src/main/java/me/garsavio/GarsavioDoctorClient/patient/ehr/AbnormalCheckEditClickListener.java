/*
 * Opens the key/value show-or-modify screen for one abnormal check entry when its row is clicked.
 * The item id and the fragment's mEhrId go into both request URLs and the extras, and mEhrId is
 * read at click time, not at construction.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalHistory;
import me.garsavio.G7Annotation.Navigator.NV;

class AbnormalCheckEditClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;
    final MedicalHistory.HistoryItem item;

    AbnormalCheckEditClickListener(HealthHistoryFragment fragment, MedicalHistory.HistoryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // With item id 42 and mEhrId e7 this gives
        // .../health_archive/checks_v2/42/detail/?ehr_id=e7. The modify URL below has the same
        // path ending in modify/ and no query.
        String detailUrl = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/%s/detail/?ehr_id=%s", "checks_v2", this.item.id, this.fragment.mEhrId);
        String modifyUrl = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/%s/modify/", "checks_v2", this.item.id);
        NV.or(this.fragment, 1285, KeyValueEditTextLayoutShowOrModifyActivity.class, "ARG_EHR_ID", this.fragment.mEhrId, "item_id", this.item.id, "get_item_url", detailUrl, "update_item_url", modifyUrl, "ARG_ACTIVITY_TITLE", "异常检查项", "item_key_title", "异常检查项名称");
    }

}
