/*
 * Loads the price information for the video settings activity. On success with content, the
 * ServicePriceInfo is stored in mPrices and setViews builds the screen; the progress dialog is
 * dismissed on every path.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class VideoProblemSettingCallback extends ErrorToastListener {
    final VideoProblemSettingActivity activity;

    VideoProblemSettingCallback(VideoProblemSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        this.activity.dismissProgressDialog();
        if (result != null && result.getResponseContent() != null) {
            this.activity.mPrices = (ServicePriceInfo)result.getResponseContent();
            this.activity.setViews();
        } else {
            // Calls the superclass handler directly rather than this class's override, so
            // dismissProgressDialog is not called a second time.
            super.operationExecutedFailed(operation, (Exception)null);
        }

    }

    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.dismissProgressDialog();
        super.operationExecutedFailed(operation, exception);
    }
}
