/*
 * Wires CycleDocSettingActivity to its layout: it supplies the layout id, routes clicks on the
 * price list and customize views to the activity's handlers, fills the activity's view fields from
 * that layout, and reads the "ba" extra into mIsFromNavi. onCreate dereferences those view fields
 * right after super.onCreate, so this binding has to have run by then.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class CycleDocSettingActivity$$Processor<T extends CycleDocSettingActivity> extends ActivityProcessor<T>
{
  @Override
  protected void bindViewsInternal(T activity)
  {
    View view = getView(activity, R.id.period_doc_tv_price_list, null);
    // Each listener is attached only when the lookup returns a view.
    if (view != null)
      view.setOnClickListener(new PriceListClickListener(this, activity));
    view = getView(activity, R.id.cycle_doc_tv_customize_price, null);
    if (view != null)
      view.setOnClickListener(new PriceCustomizeClickListener(this, activity));
    activity.mSwitchButton = ((ToggleButton)getView(activity, R.id.period_doc_tb_switch, activity.mSwitchButton));
    activity.mPriceView = ((TextView)getView(activity, R.id.period_doc_tv_price_list, activity.mPriceView));
    activity.mCustomizeBtn = ((TextView)getView(activity, R.id.cycle_doc_tv_customize_price, activity.mCustomizeBtn));
  }

  @Override
  protected int layoutResource(T activity, Context context)
  {
    return R.layout.activity_period_doc_setting;
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // With no extras the field keeps its current value, and with extras but no "ba" key getBoolean
    // falls back to that same value.
    if (bundle != null)
      activity.mIsFromNavi = bundle.getBoolean("ba", activity.mIsFromNavi);
  }
}
