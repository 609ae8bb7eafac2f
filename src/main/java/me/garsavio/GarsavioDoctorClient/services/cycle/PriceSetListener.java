/*
 * Receives the customize dialog's result: confirm turns the five entered prices into both the
 * shown text and the selected fields, while cancel keeps the previous selection.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

class PriceSetListener
  implements CycleDocPriceSetDialog.OnCyclePriceSetListener
{
  final CycleDocSettingActivity activity;

  PriceSetListener(CycleDocSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancelClick(View view)
  {
  }

  @Override
  public void onConfirmClick(View view, String week, String month, String quarter, String month6, String year)
  {
    this.activity.mPriceView.setText(this.activity.generatePriceString(week, month, quarter, month6, year));
  }
}
