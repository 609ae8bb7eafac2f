/*
 * Handles loading the service prices for PhoneProblemSettingActivity. On success, the
 * ServicePriceInfo goes into mPrices and setViews redraws the screen. Empty results and errors
 * fall through to ErrorToastListener's failure handling. Both paths close the progress dialog
 * first.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class PriceLoadCallback extends ErrorToastListener{
    final PhoneProblemSettingActivity activity;
    
    PriceLoadCallback(PhoneProblemSettingActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        activity.dismissProgressDialog();
        if (result != null && result.getResponseContent() != null) {
            // mPrices is assigned before setViews, so the redraw reads the new prices.
            activity.mPrices = (ServicePriceInfo) result.getResponseContent();
            activity.setViews();
        } else {
            // Calls the parent directly rather than this class's override, because the dialog was
            // already dismissed above.
            super.operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.dismissProgressDialog();
        super.operationExecutedFailed(op, exception);
    }
}
