/*
 * Click handler for the price dialog's confirm control: after reporting the click to the tracing
 * agent it forwards the view to onClickConfirm on the dialog it was built with.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDialogClickListener implements View.OnClickListener
{
  final CycleDocPriceSetDialog$$Processor processor;
  final CycleDocPriceSetDialog dialog;

  ConfirmDialogClickListener(CycleDocPriceSetDialog$$Processor processor, CycleDocPriceSetDialog dialog)
  {
    this.processor = processor;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    this.dialog.onClickConfirm(view);
  }
}
