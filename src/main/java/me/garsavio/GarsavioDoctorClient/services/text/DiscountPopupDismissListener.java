/*
 * Puts the down-arrow icon back at the end of the discount price view when the discount popup
 * closes.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.widget.PopupWindow;

import me.garsavio.GarsavioDoctorClient.R;

class DiscountPopupDismissListener implements PopupWindow.OnDismissListener {
    final TextProblemSettingActivity activity;

    DiscountPopupDismissListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        // Only the end drawable is set; the start, top and bottom drawables are cleared to null.
        this.activity.mDiscountPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.setting_spinner_arrow_down), null);
    }
}
