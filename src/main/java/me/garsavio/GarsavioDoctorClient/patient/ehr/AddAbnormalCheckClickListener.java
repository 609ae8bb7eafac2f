/*
 * Opens the key/value add screen for a new abnormal check entry, passing request code 1284, the
 * fragment's EHR id and a checks_v2 add URL.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class AddAbnormalCheckClickListener implements View.OnClickListener {
    final HealthHistoryFragment fragment;

    AddAbnormalCheckClickListener(HealthHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only the section name is filled in, giving
        // /ehr/emr/primary_doctor/personal_record/health_archive/checks_v2/add/ with no item id.
        String url = String.format("/ehr/emr/primary_doctor/personal_record/health_archive/%s/add/",
                "checks_v2");
        NV.or(this.fragment, 1284, KeyValueEditTextLayoutAddActivity.class, "ARG_EHR_ID",
                this.fragment.mEhrId, "ehr_add_url", url, "ARG_ACTIVITY_TITLE",
                "异常检查项", "display_name", "*检查项名称");
    }
}
