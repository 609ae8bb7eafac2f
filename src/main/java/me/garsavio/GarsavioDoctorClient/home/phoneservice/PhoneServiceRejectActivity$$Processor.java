/*
 * Wires PhoneServiceRejectActivity: reads the order id from the launch extras, names the layout
 * and binds the reason field, matching the annotations on that activity.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PhoneServiceRejectActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceRejectActivity> extends ActivityProcessor<T> {

  @Override
  protected void parseExtrasInternal(T t, Bundle bundle) {
    if (bundle != null) {
      // "ARG_ID" is the key refuseAddReg passes. Bundle.getString keeps the current mId when the
      // key is missing.
      t.mId = bundle.getString("ARG_ID", t.mId);
    }
  }

  @Override
  protected int layoutResource(T t, Context context) {
    return  R.layout.activity_problem_reject;
  }

  @Override
  protected void bindViewsInternal(T t) {
    t.mReasonView = (EditText) getView(t,  R.id.problem_reject_edit_reason, t.mReasonView);
  }
}
