/*
 * Callback for a remote price fetch in PhoneProblemSettingActivity. It always clears the progress
 * dialog first, then shows either a no-price toast on error or the price list.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;

class PriceDataListener implements ResponseCallback {
    final PhoneProblemSettingActivity activity;
    
    PriceDataListener(PhoneProblemSettingActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onGetRemoteDataFinish(int code, Object responseObject, Exception exception) {
        activity.dismissProgressDialog();
        // Only the exception decides the outcome. The response code and object are ignored, so a
        // null payload still opens the list.
        if (exception != null) {
            activity.showToast(R.string.no_price);
        } else {
            activity.showPriceList();
        }
    }
}
