/*
 * Puts the down arrow back on the price field whenever the price popup closes, undoing the up
 * arrow that showPriceList sets when it builds the popup.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import android.widget.PopupWindow;

import me.garsavio.GarsavioDoctorClient.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HospitalSettingActivity activity;

	PopupDismissListener(HospitalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.mPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				activity.getResources().getDrawable(R.drawable.setting_spinner_arrow_down), null);
	}
}
