/*
 * Prepares an AddRegDetailActivity for the ActivityProcessor base. It supplies the layout,
 * attaches click listeners to the refuse and accept buttons, and fills each @ViewBinding field by
 * id with the matching cast. It also copies the d2 extra into mId. These ids and the key mirror
 * the annotations on AddRegDetailActivity, so a change to either side must be made on both.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegDetailActivity$$Processor<T extends AddRegDetailActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T t, Context context) {
    return me.garsavio.GarsavioDoctorClient.R.layout.activity_add_reg_detail;
  }

  @Override
  protected void bindViewsInternal(T t) {
    android.view.View view = null;
    // The refuse and accept buttons are fetched here only for their listeners, then fetched again
    // below for mRefuseBtn and mAcceptBtn.
    view = getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_btn_refuse, null);
    if (view != null) {
      view.setOnClickListener(new RefuseClickListener(this, t));
    }
    view = getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_btn_accept, null);
    if (view != null) {
      view.setOnClickListener(new AcceptClickListener(this, t));
    }
    // android.R.id.content is the platform's root content container, so mContentView covers the
    // whole screen body that onCreate hides.
    t.mContentView = getView(t, android.R.id.content, t.mContentView);
    t.mStatusView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_status, t.mStatusView);
    t.mServiceCodeLayout = getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_layout_code, t.mServiceCodeLayout);
    t.mServiceCodeView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_code, t.mServiceCodeView);
    t.mTimeView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_time, t.mTimeView);
    t.mAddressLayout = (android.view.ViewGroup)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_place_layout, t.mAddressLayout);
    t.mAddressView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_place, t.mAddressView);
    t.mDescView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_desc, t.mDescView);
    // Each cast must match the view class in the layout; any mismatch throws ClassCastException
    // during binding.
    t.mImagesLayout = (me.garsavio.support.widget.LineWrapLayout)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_layout_images, t.mImagesLayout);
    t.mUserLayout = (android.view.ViewGroup)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_layout_user, t.mUserLayout);
    t.mUserAvatarView = (me.garsavio.support.widget.image.WebImageView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_iv_user_avatar, t.mUserAvatarView);
    t.mUsernameView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_username, t.mUsernameView);
    t.mConsultedView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_tv_consulted, t.mConsultedView);
    t.mButtonsLayout = (android.view.ViewGroup)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_layout_btns, t.mButtonsLayout);
    t.mRefuseBtn = (android.widget.Button)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_btn_refuse, t.mRefuseBtn);
    t.mAcceptBtn = (android.widget.Button)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_detail_btn_accept, t.mAcceptBtn);
  }

  @Override
  protected void parseExtrasInternal(T t, Bundle extras) {
    // Absent extras, or an absent d2 key, leave mId unchanged because the field itself is the
    // default.
    if (extras != null) {
      t.mId = extras.getString("d2", t.mId);
    }
  }
}
