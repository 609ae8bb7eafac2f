/*
 * On click, passes NV.or the fragment, request code 1288, SingleEditTextModifyLayoutActivity, a
 * title, a hint and the family-history text now in mFamilyDiseaseTV as the old value.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class FamilyDiseaseClickListener implements View.OnClickListener {

	final HealthHistoryFragment fragment;

	FamilyDiseaseClickListener(HealthHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Read at click time so the editor receives the latest text.
		String currentFamilyDiseaseStatus = this.fragment.mFamilyDiseaseTV.getText().toString();
		NV.or(this.fragment, 1288,
			SingleEditTextModifyLayoutActivity.class,
			"ARG_ACTIVITY_TITLE", "家族病史",
			"ARG_OLD_INFO", currentFamilyDiseaseStatus,
			"ARG_ACTIVITY_HINT", "请输入家族病史");
	}
}
