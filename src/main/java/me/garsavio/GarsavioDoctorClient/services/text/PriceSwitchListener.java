/*
 * Links the price switch to the price and discount controls.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.widget.CompoundButton;

class PriceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TextProblemSettingActivity activity;

    PriceSwitchListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning on only re-enables the price view; the discount switch stays as it was.
        if (isChecked) {
            this.activity.mPriceView.setEnabled(true);
            return;
        }
        // Turning off disables the price view, forces the discount switch off and disables the
        // discount view, so no discount stays editable without a price.
        this.activity.mPriceView.setEnabled(false);
        this.activity.mDiscountSwitchButton.setChecked(false);
        this.activity.mDiscountPriceView.setEnabled(false);
    }
}
