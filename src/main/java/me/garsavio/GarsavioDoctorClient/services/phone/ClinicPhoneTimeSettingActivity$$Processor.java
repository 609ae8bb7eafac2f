/*
 * Tells the ActivityProcessor base which layout ClinicPhoneTimeSettingActivity uses, the shared
 * base time-setting layout.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;

public class ClinicPhoneTimeSettingActivity$$Processor<T extends ClinicPhoneTimeSettingActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {


  @Override
  protected int layoutResource(T target, Context context) {
    // The target and context are not consulted, so every instance gets this same layout.
    return me.garsavio.GarsavioDoctorClient.R.layout.activity_base_time_setting;
  }

}
