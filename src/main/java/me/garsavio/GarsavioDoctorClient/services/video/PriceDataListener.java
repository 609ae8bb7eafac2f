/*
 * Handles the result of a price request for the settings activity. The progress dialog is
 * dismissed in both cases, then a no_price toast is shown on error or the price list otherwise.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.BaseRequestListener;

class PriceDataListener implements BaseRequestListener.ResponseCallback {
    final VideoProblemSettingActivity activity;

    PriceDataListener(VideoProblemSettingActivity activity) {
        this.activity = activity;
    }

    public void onGetRemoteDataFinish(int requestCode, Object data, Exception exception) {
        this.activity.dismissProgressDialog();
        if(exception != null) {
            this.activity.showToast(R.string.no_price);
        } else {
            this.activity.showPriceList();
        }

    }
}
