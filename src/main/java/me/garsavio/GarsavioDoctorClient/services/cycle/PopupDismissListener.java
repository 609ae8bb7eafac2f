/*
 * Runs whenever the price popup closes, by a row pick or an outside tap, and puts the down arrow
 * back on the price view, undoing the up arrow set in showPriceList.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.widget.PopupWindow;

import me.garsavio.GarsavioDoctorClient.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CycleDocSettingActivity activity;

    PopupDismissListener(CycleDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.setting_spinner_arrow_down), null);
    }
}
