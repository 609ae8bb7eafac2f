/*
 * Click handler bound by the processor to the customize view; it reports the click to the tracing
 * agent and then calls onClickPriceCustomize, which opens the price dialog.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceCustomizeClickListener implements View.OnClickListener
{
  final CycleDocSettingActivity$$Processor processor;
  final CycleDocSettingActivity activity;

  PriceCustomizeClickListener(CycleDocSettingActivity$$Processor processor, CycleDocSettingActivity activity)
  {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    this.activity.onClickPriceCustomize(view);
  }
}
