/*
 * Supplies the annotation-processing hooks for the clinic fragment. It binds the two list views
 * from the root view, copies the "clinic_no" extra into mFirstClinicNo, and names the layout to
 * inflate.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClient.R;

public class ArbitrateReferralFragment$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil.ArbitrateReferralFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {

  @Override
  protected void bindViewsInternal(T host, View root) {
    host.mLeftListView = (ListView)getView(root, R.id.two_level_clinic_listview_left, host.mLeftListView);
    host.mRightListView = (ListView)getView(root, R.id.two_level_clinic_listview_right, host.mRightListView);
  }

  @Override
  protected void parseExtrasInternal(T host, Bundle extras) {
    // With no extras, mFirstClinicNo keeps its current value.
    if(extras == null) return;
      
    // The current field value is the default, so a missing key leaves it unchanged.
    host.mFirstClinicNo = extras.getString("clinic_no", host.mFirstClinicNo);
  }

  @Override
  protected int layoutResource(T host, Context context) {
    // This is the same layout id as the fragment's ContentView annotation.
    return R.layout.fragment_two_level_clinic;
  }
}
