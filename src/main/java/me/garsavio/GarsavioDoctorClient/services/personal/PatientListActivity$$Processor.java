/*
 * Tells the ActivityProcessor base which layout PatientListActivity uses; layoutResource returns
 * activity_patient_list for every activity instance and Context.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PatientListActivity$$Processor<T extends PatientListActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T activityInstance, Context context) {
		return R.layout.activity_patient_list;
	}
}
