/*
 * Prepares an AddRegAcceptActivity for the ActivityProcessor base. It supplies the layout and
 * attaches click listeners to the time view, the address selector and the submit button. It fills
 * the four text view fields and copies four intent extras into the activity's fields. The ids and
 * keys match the annotations on AddRegAcceptActivity.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegAcceptActivity$$Processor<T extends AddRegAcceptActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T t, Context context) {
    return me.garsavio.GarsavioDoctorClient.R.layout.activity_add_reg_accept;
  }

  @Override
  protected void bindViewsInternal(T t) {
    android.view.View view = null;
    view = getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_tv_time, null);
    if (view != null) {
      view.setOnClickListener(new TimeClickListener(this, t));
    }
    view = getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_view_select_address, null);
    if (view != null) {
      view.setOnClickListener(new SelectAddressClickListener(this, t));
    }
    // The submit button is found by its id name string, not a resource id, matching idStr on
    // onSubmitClicked.
    view = getView(t, "add_reg_btn_submit", null);
    if (view != null) {
      view.setOnClickListener(new SubmitClickListener(this, t));
    }
    // The time view is fetched a second time here, now to store it in dateView, after it got its
    // click listener above.
    t.dateView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_tv_time, t.dateView);
    t.addressHospitalView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_tv_address_hospital, t.addressHospitalView);
    t.addressBuildingView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_tv_address_building, t.addressBuildingView);
    t.addressRoomView = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_tv_address_room, t.addressRoomView);
  }

  @Override
  protected void parseExtrasInternal(T t, Bundle extras) {
    // With no extras at all, all four fields keep their current values.
    if (extras != null) {
      // Bundle.getString with the field as default leaves the field unchanged when the key is
      // absent.
      t.addRegId = extras.getString("d2", t.addRegId);
      t.mTimeText = extras.getString("key_add_reg_avalible_time", t.mTimeText);
      t.mTime = extras.getString("key_time", t.mTime);
      t.mTimeType = extras.getString("key_time_type", t.mTimeType);
    }
  }
}
