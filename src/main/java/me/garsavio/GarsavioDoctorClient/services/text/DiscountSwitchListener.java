/*
 * Keeps the discount price view enabled only while the discount switch is checked, so the discount
 * value can be picked only with the switch on.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.widget.CompoundButton;

class DiscountSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TextProblemSettingActivity activity;

    DiscountSwitchListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The effect equals setEnabled(isChecked).
        if (isChecked) {
            this.activity.mDiscountPriceView.setEnabled(true);
        } else {
            this.activity.mDiscountPriceView.setEnabled(false);
        }
    }
}
