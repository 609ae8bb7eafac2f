/*
 * Handles the reply to the price-loading request: it closes the progress dialog, stores the
 * returned price info on the activity, works out whether the service is open and has the activity
 * refresh its views. Failures close the progress dialog and then use the parent's error handling.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class PriceLoadCallback2 extends ErrorToastListener {

    final TextProblemSettingActivity activity;

    PriceLoadCallback2(TextProblemSettingActivity textProblemSettingActivity, Context context) {
        super(context);
        this.activity = textProblemSettingActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.activity.dismissProgressDialog();
        // A missing result or missing content goes to the parent's failure handling with a null
        // exception, and the activity's prices stay unchanged.
        if (operationResult == null || operationResult.getResponseContent() == null) {
            super.operationExecutedFailed(networkOperation, null);
            return;
        }
        this.activity.mPrices = (ServicePriceInfo) operationResult.getResponseContent();
        // A text price of "-1" marks the service closed; any other value, such as "30", counts as
        // open.
        this.activity.mServiceIsOpen = !this.activity.mPrices.textPrice.equals("-1");
        // setViews runs only after mPrices and mServiceIsOpen are both updated.
        this.activity.setViews();
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.dismissProgressDialog();
        super.operationExecutedFailed(networkOperation, exc);
    }
}
