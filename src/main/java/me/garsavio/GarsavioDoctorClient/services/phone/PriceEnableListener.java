/*
 * Keeps mPriceView's enabled state in step with a checkable switch. Checking the switch enables
 * the price view and unchecking disables it, and each change of state is applied at once.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class PriceEnableListener implements OnCheckedChangeListener {
    final PhoneProblemSettingActivity activity;
    
    PriceEnableListener(PhoneProblemSettingActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mPriceView.setEnabled(true);
        } else {
            activity.mPriceView.setEnabled(false);
        }
    }
}
