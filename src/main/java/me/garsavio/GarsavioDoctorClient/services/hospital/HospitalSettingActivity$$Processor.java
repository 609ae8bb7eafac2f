/*
 * Wires HospitalSettingActivity to its hospital_setting layout, its views and its intent extras.
 * It attaches the price-field click handler, binds the switch and price fields, and reads the "ba"
 * flag.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class HospitalSettingActivity$$Processor<T extends HospitalSettingActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T $$overTarget, Context $$context) {
    return R.layout.hospital_setting;
  }

  protected void bindViewsInternal(T $$overTarget) {
    View view;
    view = getView($$overTarget, R.id.hospital_tv_price_list, null);
    // The click listener is attached only when the price view exists in the layout. It forwards
    // taps to onClickPriceList.
    if (view != null) {
      view.setOnClickListener(new PriceListClickListener(this, $$overTarget));
    }
    
    $$overTarget.mPriceView = (TextView) getView($$overTarget, R.id.hospital_tv_price_list, $$overTarget.mPriceView);
    $$overTarget.mSwitchButton = (ToggleButton) getView($$overTarget, R.id.hospital_tb_switch, $$overTarget.mSwitchButton);
  }

  protected void parseExtrasInternal(T $$newTarget, Bundle $$extras) {
    if ($$extras == null) {
      return;
    }
    // With no extras, or no "ba" key, mIsFromNavi keeps its field default of false.
    $$newTarget.mIsFromNavi = $$extras.getBoolean("ba", $$newTarget.mIsFromNavi);
  }
}
