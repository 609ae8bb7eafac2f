/*
 * Wires PhoneInquiryDetailActivity's annotated members for the ActivityProcessor base. It supplies
 * the detail layout, finds each bound view by its id and casts it to the field's widget type, and
 * copies the two intent extras into the activity's fields.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;
import android.os.Bundle;

public class PhoneInquiryDetailActivity$$Processor<T extends PhoneInquiryDetailActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {


  @Override
  protected int layoutResource(T target, Context context) {
    return me.garsavio.GarsavioDoctorClient.R.layout.activity_phone_inquiry_detail;
  }

  @Override
  protected void bindViewsInternal(T target) {
    // Each cast must match the view type declared in the layout, or the cast throws
    // ClassCastException.
    target.mEmptyTipView = (android.widget.TextView) getView(target,me.garsavio.GarsavioDoctorClient.R.id.phone_inquiry_tv_empty_tip,target.mEmptyTipView);
    target.mRejectLayout = (android.widget.LinearLayout) getView(target,me.garsavio.GarsavioDoctorClient.R.id.phone_inquiry_layout_reject,target.mRejectLayout);
    target.mDuraView = (android.widget.TextView) getView(target,me.garsavio.GarsavioDoctorClient.R.id.phone_inquiry_tv_dura_time,target.mDuraView);
    target.mStatusView = (android.widget.TextView) getView(target,me.garsavio.GarsavioDoctorClient.R.id.phone_inquiry_tv_status,target.mStatusView);
    target.mTimeView = (android.widget.TextView) getView(target,me.garsavio.GarsavioDoctorClient.R.id.phone_inquiry_tv_reservation_time,target.mTimeView);
    target.mRejectButton = (android.widget.Button) getView(target,me.garsavio.GarsavioDoctorClient.R.id.phone_inquiry_btn_reject,target.mRejectButton);
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle data) {
    // With no extras bundle, both fields keep their declared defaults. A missing key also falls
    // back to the current field value, so isDirectCall stays false unless "is_show" is supplied.
    if (data != null) {
      // Key "d1" is the key PhoneProblemListFragment uses when it opens this screen.
      target.mOrderId = data.getString("d1", target.mOrderId);
      target.isDirectCall = data.getBoolean("is_show", target.isDirectCall);
    }
  }

}
