/*
 * On click, hands NV.or the fragment, request code 1286, KeyValueEditTextLayoutAddActivity and
 * key/value extras: the fragment's mEhrId, an add URL, the screen title and the two field labels.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class AllergyAddClickListener implements View.OnClickListener {

	final HealthHistoryFragment fragment;

	AllergyAddClickListener(HealthHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The %s is filled with allergic_history_v2, giving
		// .../health_archive/allergic_history_v2/add/.
		String url = String.format(
				"/ehr/emr/primary_doctor/personal_record/health_archive/%s/add/",
				"allergic_history_v2");

		NV.or(this.fragment, 1286, KeyValueEditTextLayoutAddActivity.class,
				"ARG_EHR_ID", this.fragment.mEhrId, "ehr_add_url", url,
				"ARG_ACTIVITY_TITLE", "过敏项", "display_name", "*过敏源名称",
				"display_content", "症状");
	}
}
