/*
 * Click handler for the price dialog's cancel control: it reports the click to the tracing agent
 * first, then forwards the view to the dialog's onClickCancel.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDialogClickListener implements View.OnClickListener
{
  final CycleDocPriceSetDialog$$Processor processor;
  final CycleDocPriceSetDialog dialog;

  CancelDialogClickListener(CycleDocPriceSetDialog$$Processor processor, CycleDocPriceSetDialog dialog)
  {
    this.processor = processor;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    this.dialog.onClickCancel(view);
  }
}
