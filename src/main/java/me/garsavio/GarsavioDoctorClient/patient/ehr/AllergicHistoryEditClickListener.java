/*
 * Opens the key/value show-or-modify screen for one allergy entry, using the allergic_history_v2
 * section and request code 1287. Unlike the abnormal check listener, it also passes
 * item_value_title, which labels the value field 症状 (symptoms) under the key 过敏源名称 (allergen
 * name).
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.patient.profile.MedicalHistory;
import me.garsavio.G7Annotation.Navigator.NV;

class AllergicHistoryEditClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;
    final MedicalHistory.HistoryItem item;

    AllergicHistoryEditClickListener(HealthHistoryFragment fragment, MedicalHistory.HistoryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // With item id 9 and mEhrId e7 the detail URL is
        // .../health_archive/allergic_history_v2/9/detail/?ehr_id=e7.
        String detailUrl = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/%s/detail/?ehr_id=%s", "allergic_history_v2", this.item.id, this.fragment.mEhrId);
        String modifyUrl = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/%s/modify/", "allergic_history_v2", this.item.id);
        NV.or(this.fragment, 1287, KeyValueEditTextLayoutShowOrModifyActivity.class, "ARG_EHR_ID", this.fragment.mEhrId, "item_id", this.item.id, "get_item_url", detailUrl, "update_item_url", modifyUrl, "ARG_ACTIVITY_TITLE", "过敏项", "item_key_title", "过敏源名称", "item_value_title", "症状");
    }

}
