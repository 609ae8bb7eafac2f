/*
 * When the price popup is dismissed, this puts the down-arrow drawable back in mPriceView's
 * right-hand slot. The left, top and bottom slots are left empty.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.widget.PopupWindow.OnDismissListener;

import me.garsavio.GarsavioDoctorClient.R;

class PriceDismissListener implements OnDismissListener {
    final PhoneProblemSettingActivity activity;
    
    PriceDismissListener(PhoneProblemSettingActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        activity.mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null , activity.getResources().getDrawable(R.drawable.setting_spinner_arrow_down), null);
    }
}
