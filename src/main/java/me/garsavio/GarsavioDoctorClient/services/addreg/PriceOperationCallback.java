/*
 * Handles the reply to a price request for AddRegSettingActivity: a usable response is stored in
 * mPrices and shown through setViews, otherwise ErrorToastListener's failure handling runs. Both
 * paths dismiss the progress dialog first.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class PriceOperationCallback extends ErrorToastListener {
    final AddRegSettingActivity activity;

    PriceOperationCallback(AddRegSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        activity.dismissProgressDialog();
        // A null result or null content is passed on as a failure with a null exception.
        if (result == null || result.getResponseContent() == null) {
            // Calls the super method directly, so the progress dialog is not dismissed a second
            // time.
            super.operationExecutedFailed(operation, null);
        } else {
            // The cast expects the request to deliver a ServicePriceInfo.
            activity.mPrices = (ServicePriceInfo) result.getResponseContent();
            activity.setViews();
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.dismissProgressDialog();
        super.operationExecutedFailed(operation, exception);
    }
}
