/*
 * Puts the down-arrow icon back at the end of the price view whenever the price popup closes,
 * matching the discount popup's dismiss handler.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.widget.PopupWindow;

import me.garsavio.GarsavioDoctorClient.R;

class PricePopupDismissListener implements PopupWindow.OnDismissListener {
    final TextProblemSettingActivity activity;

    PricePopupDismissListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        // The start, top and bottom drawables are cleared to null along with it.
        this.activity.mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.setting_spinner_arrow_down), null);
    }
}
