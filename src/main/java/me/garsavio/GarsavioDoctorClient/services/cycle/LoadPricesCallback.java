/*
 * Receives the result of the price load started in loadPrices. Either way the progress dialog is
 * closed first; a result with content becomes the activity's mPrices and setViews fills the
 * screen, while failures and empty results are reported through the inherited error toast.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class LoadPricesCallback extends ErrorToastListener {
    final CycleDocSettingActivity activity;

    LoadPricesCallback(CycleDocSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.dismissProgressDialog();
        super.operationExecutedFailed(operation, exception);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.activity.dismissProgressDialog();
        if ((result != null) && (result.getResponseContent() != null)) {
            this.activity.mPrices = ((ServicePriceInfo) result.getResponseContent());
            this.activity.setViews();
        } else {
            // A missing result or content is handled as a failure with no exception.
            super.operationExecutedFailed(operation, null);
        }
    }
}
