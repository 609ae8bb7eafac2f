/*
 * Handles the reply to the job-image update request. The response content is read as a Boolean.
 * True reloads the verify status and re-renders the activity. False goes to the inherited failure
 * handler with a null result.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class JobImageUploadCallback extends ErrorToastListener {

    final ScoreIncomeVerifyActivity activity;

    JobImageUploadCallback(ScoreIncomeVerifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        Boolean isOK = (Boolean) result.getResponseContent();
        if (isOK){
            activity.reloadStatusAndRenderView();
        } else {
            operationExecutedFailed(operation, null);

        }
    }
}
