/*
 * Keeps the price list and customize controls enabled exactly while the switch is on, so prices
 * can only be picked for an open service; save ignores the selection when the switch is off.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CycleDocSettingActivity activity;

    SwitchCheckedListener(CycleDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.mPriceView.setEnabled(true);
            this.activity.mCustomizeBtn.setEnabled(true);
        } else {
            this.activity.mPriceView.setEnabled(false);
            this.activity.mCustomizeBtn.setEnabled(false);
        }
    }
}
