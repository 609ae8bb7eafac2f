/*
 * Bridges CycleDocPriceSetDialog's buttons to PersonalDocSettingActivity. Confirm forwards the
 * five entered prices to submitPrice, and cancel does nothing.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPriceSetDialog;

class DocPriceSetCallback implements CycleDocPriceSetDialog.OnDialogClickListener {
    DocPriceSetCallback(PersonalDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick(View view) {
    }

    @Override
    public void onConfirmClick(View view, String weekPrice, String monthPrice, String month3Price, String month6Price, String yearPrice) {
        // The dialog's arguments are passed through unchanged and in the same order: week, month,
        // quarter, half year, year.
        this.activity.submitPrice(weekPrice, monthPrice, month3Price, month6Price, yearPrice);
    }

    final PersonalDocSettingActivity activity;
}
