/*
 * Click listener for the Qzone share option. It records the click with the NBS tracer, then passes
 * the clicked view to the share dialog's Qzone handler.
 */
package me.garsavio.support.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QzoneShareClickListener implements View.OnClickListener {
  final GarsavioShareDialog$$Processor processor;
  final GarsavioShareDialog dialog;

  QzoneShareClickListener(final GarsavioShareDialog$$Processor processor, final GarsavioShareDialog dialog) {
    this.processor = processor;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    NBSEventTrace.onClickEvent(view);
    this.dialog.onQzoneShareClicked(view);
  }
}
