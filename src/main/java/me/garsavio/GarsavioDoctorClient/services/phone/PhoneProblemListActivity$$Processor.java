/*
 * Gives the ActivityProcessor base the phone problem list layout for PhoneProblemListActivity; the
 * target and context are not used.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;

public class PhoneProblemListActivity$$Processor<T extends PhoneProblemListActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {


  @Override
  protected int layoutResource(T target, Context context) {
    return me.garsavio.GarsavioDoctorClient.R.layout.activity_phone_problem_list;
  }

}
