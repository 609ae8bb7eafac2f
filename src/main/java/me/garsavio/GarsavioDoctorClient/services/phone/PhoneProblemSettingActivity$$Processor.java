/*
 * Connects PhoneProblemSettingActivity to its layout by overriding three ActivityProcessor hooks.
 * It returns the layout id, copies the "ba" boolean extra into mIsFromNavi, and wires click
 * listeners onto five views. It then stores the looked-up views in the activity's package-visible
 * fields, which the activity reads directly afterwards.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class PhoneProblemSettingActivity$$Processor<T extends PhoneProblemSettingActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_phone_problem_setting;
  }
  
  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    if (bundle != null) {
      // The field's current value is passed as the default, so a missing "ba" key leaves
      // mIsFromNavi at its initializer value, false.
      activity.mIsFromNavi = bundle.getBoolean("ba", activity.mIsFromNavi);
    }
  }
  
  @Override
  protected void bindViewsInternal(T activity)
  {
    // The lookup passes null as the fallback, and each listener is attached only when the view is
    // found, so an id absent from the layout simply gets no click handling.
    View view = getView(activity, R.id.phone_problem_tv_price_list, null);
    if (view != null) {
      view.setOnClickListener(new PriceListClickListener(this, activity));
    }
    view = getView(activity, R.id.phone_problem_ll_time_set, null);
    if (view != null) {
      view.setOnClickListener(new InqueryTimeClickListener(this, activity));
    }
    view = getView(activity, R.id.tongdaogonghua_time_set_layout, null);
    if (view != null) {
      view.setOnClickListener(new TongdaoTimeClickListener(this, activity));
    }
    view = getView(activity, R.id.phone_problem_tv_save_num, null);
    if (view != null) {
      view.setOnClickListener(new SavePhoneClickListener(this, activity));
    }
    view = getView(activity, R.id.description_tv, null);
    if (view != null) {
      view.setOnClickListener(new DescriptionClickListener(this, activity));
    }
    // The same id received a click listener above, so this one TextView both opens the price list
    // and shows the chosen price. Each field's current value is passed as the fallback for its
    // lookup.
    activity.mPriceView = ((TextView)getView(activity, R.id.phone_problem_tv_price_list, activity.mPriceView));
    activity.mSwitchButton = ((ToggleButton)getView(activity, R.id.phone_problem_tb_switch, activity.mSwitchButton));
    activity.mTimeSetLayout = ((LinearLayout)getView(activity, R.id.phone_problem_ll_time_set, activity.mTimeSetLayout));
    activity.mTimeIsSetView = ((TextView)getView(activity, R.id.phone_problem_tv_is_set, activity.mTimeIsSetView));
    activity.mPhoneHintView = ((TextView)getView(activity, R.id.phone_problem_tv_hint, activity.mPhoneHintView));
    activity.mTongdaoGonghuaSwitchLayout = ((LinearLayout)getView(activity, R.id.tongdaogonghua_switch_layout, activity.mTongdaoGonghuaSwitchLayout));
    activity.mTongdaoGonghuaSwitchButton = ((ToggleButton)getView(activity, R.id.tongdaogonghua_switch_button, activity.mTongdaoGonghuaSwitchButton));
    activity.mTongdaoGonghuaTimeSetLayout = ((LinearLayout)getView(activity, R.id.tongdaogonghua_time_set_layout, activity.mTongdaoGonghuaTimeSetLayout));
    activity.mTongdaoGonghuaTimeSetTV = ((TextView)getView(activity, R.id.tongdaogonghua_time_set_tv, activity.mTongdaoGonghuaTimeSetTV));
    activity.mDescriptionTV = ((TextView)getView(activity, R.id.description_tv, activity.mDescriptionTV));
    activity.mBottomLineTV = ((TextView)getView(activity, R.id.bottom_line_tv, activity.mBottomLineTV));
  }
}
