/*
 * Wires PhoneServiceStatusActivity: reads the order id from the extras under "d2", names the
 * layout, hooks up three click listeners and fills every ViewBinding field. The listeners hold the
 * activity and forward clicks to its ClickResponder methods: the refuse button calls refuseAddReg,
 * the description layout calls gotoPhoneDetail and the user layout calls onUserLayoutClick.
 */
package me.garsavio.GarsavioDoctorClient.home.phoneservice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class PhoneServiceStatusActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceStatusActivity> extends ActivityProcessor<T> {

  @Override
  protected void parseExtrasInternal(T t, Bundle bundle) {
    if (bundle != null) {
      // Bundle.getString returns the current mId when "d2" is absent, so a missing extra leaves
      // the field unchanged.
      t.mId = bundle.getString("d2", t.mId);
    }
  }

  @Override
  protected int layoutResource(T t, Context context) {
    return  R.layout.activity_phone_service_status;
  }

  @Override
  protected void bindViewsInternal(T t) {
    // Each lookup passes null, and a listener is attached only when the view exists, so a layout
    // without one of these ids simply gets no handler for it.
    final View view_refuse = getView(t,  R.id.phone_service_status_btn_refuse, null);
    if (view_refuse != null) {
      view_refuse.setOnClickListener(new RefuseClickListener(this, t));
    }
    final View view_desc = getView(t,  R.id.phone_service_desc_layout, null);
    if (view_desc != null) {
      view_desc.setOnClickListener(new GotoDetailClickListener(this, t));
    }
    // The user layout gets UserLayoutClickListener here. Later, renderView calls
    // setOnClickListener on the same view with a PatientCardClickListener, which replaces this one
    // once data has loaded.
    final View view_user_info = getView(t,  R.id.phone_service_user_info_layout, null);
    if (view_user_info != null) {
      view_user_info.setOnClickListener(new UserLayoutClickListener(this, t));
    }
    // android.R.id.content is the window's content root, which onCreate hides until the first
    // successful render.
    t.mContentView = getView(t, android.R.id.content, t.mContentView);
    t.mStatusView = (TextView) getView(t,  R.id.phone_service_status_tv_status, t.mStatusView);
    t.mTimeView = (TextView) getView(t,  R.id.phone_service_status_tv_time, t.mTimeView);
    t.mCallTimeTagTv = (TextView) getView(t,  R.id.phone_service_status_tv_call_time_tag, t.mCallTimeTagTv);
    t.mCallTimeTv = (TextView) getView(t,  R.id.phone_service_status_tv_call_time, t.mCallTimeTv);
    t.mTimeLongTagTv = (TextView) getView(t,  R.id.phone_service_status_tv_time_long_tag, t.mTimeLongTagTv);
    t.mTimeLongTv = (TextView) getView(t,  R.id.phone_service_status_tv_call_time_long, t.mTimeLongTv);
    t.mUserLayout = (ViewGroup) getView(t,  R.id.phone_service_user_info_layout, t.mUserLayout);
    t.mUserAvatarView = (WebImageView) getView(t,  R.id.phone_service_status_iv_user_avatar, t.mUserAvatarView);
    t.mUsernameView = (TextView) getView(t,  R.id.phone_service_status_tv_username, t.mUsernameView);
    t.mStatusBadge = (ImageView) getView(t,  R.id.phone_service_status_desc_iv_badge, t.mStatusBadge);
    t.mButtonsLayout = (ViewGroup) getView(t,  R.id.phone_service_status_layout_btns, t.mButtonsLayout);
    t.mAssessTagTv = (TextView) getView(t,  R.id.phone_service_assess_tag_tv, t.mAssessTagTv);
    t.mAssessTagLayout = (LinearLayout) getView(t,  R.id.phone_service_assess_tag_layout, t.mAssessTagLayout);
    t.mAssessContentTv = (TextView) getView(t,  R.id.phone_service_assess_content_tv, t.mAssessContentTv);
    t.mDivider4 = getView(t,  R.id.divider4, t.mDivider4);
    t.mDivider5 = getView(t,  R.id.divider5, t.mDivider5);
  }
}
