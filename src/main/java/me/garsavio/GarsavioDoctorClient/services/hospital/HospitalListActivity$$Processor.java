/*
 * Gives the activity layout for HospitalListActivity, the same resource named in that class's
 * @ContentView annotation.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class HospitalListActivity$$Processor<T extends HospitalListActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T $$overTarget, Context $$context) {
    return R.layout.activity_hospital_list;
  }
}
