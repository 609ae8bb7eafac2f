/*
 * Completes the price list fetch started by showPriceList: it closes the progress dialog, shows a
 * no-price toast if the request failed, and otherwise calls showPriceList again to build and show
 * the popup from the fetched data.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.BaseRequestListener;

class PriceListLoadListener implements BaseRequestListener.ResponseCallback {
    final CycleDocSettingActivity activity;

    PriceListLoadListener(CycleDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetRemoteDataFinish(int op, Object data, Exception exception) {
        this.activity.dismissProgressDialog();
        if (exception != null) {
            this.activity.showToast(R.string.no_price);
        } else {
            this.activity.showPriceList();
        }
    }
}
