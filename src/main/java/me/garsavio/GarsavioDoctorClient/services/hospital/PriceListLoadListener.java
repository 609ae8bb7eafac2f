/*
 * Finishes the fallback in showPriceList for when no prices were available. It closes the progress
 * dialog, then either shows a no-price toast on error or calls showPriceList again so the popup is
 * rebuilt from the newly loaded list.
 */
package me.garsavio.GarsavioDoctorClient.services.hospital;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.BaseRequestListener;

class PriceListLoadListener implements BaseRequestListener.ResponseCallback  {
	final HospitalSettingActivity activity;

	PriceListLoadListener(HospitalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetRemoteDataFinish(int requestCode, Object data, Exception exception) {
		activity.dismissProgressDialog();
		
		if (exception != null) {
			activity.showToast(R.string.no_price);
		}
		else {
			activity.showPriceList();
		}
	}
}
