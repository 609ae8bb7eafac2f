/*
 * Click handler bound by the processor to the price list view; after reporting the click to the
 * tracing agent it calls onClickPriceList, which opens the price popup.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceListClickListener implements View.OnClickListener
{
  final CycleDocSettingActivity$$Processor processor;
  final CycleDocSettingActivity activity;

  PriceListClickListener(CycleDocSettingActivity$$Processor processor, CycleDocSettingActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    this.activity.onClickPriceList(view);
  }
}
