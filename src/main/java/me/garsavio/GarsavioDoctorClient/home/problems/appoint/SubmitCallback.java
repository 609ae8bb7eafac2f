/*
 * Handles the outcome of a submit from the clinic list activity. Failures go to the base error
 * handling. On success, the activity is finished with RESULT_OK after the base success handling
 * has run.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.app.Activity;
import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SubmitCallback extends ErrorToastListener {
    final OfflineClinicListMainActivity activity;

    SubmitCallback(OfflineClinicListMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Only delegates, so failure handling is exactly the base class's.
        super.operationExecutedFailed(operation, exception);
    }

    /**
     * Base success handling runs first; with RESULT_OK the caller sees a successful
     * submit once this activity finishes.
     */
    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(operation, result);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
