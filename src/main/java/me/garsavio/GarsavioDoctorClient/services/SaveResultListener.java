/*
 * Handles the save reply. Success shows a toast, sets RESULT_OK and closes the screen, while a
 * rejected save shows a failure toast and also closes it. A transport failure or missing reply
 * only shows a network-error toast, so the screen stays open and the user can try again.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.app.Activity;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

class SaveResultListener implements NetworkOperation.OperationCallback
{
    final BaseTimeSettingActivity activity;

    SaveResultListener(final BaseTimeSettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        this.activity.showToast(this.activity.getString(R.string.default_network_error));
    }

    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        FormRequest.ParsedResult responseContent = (FormRequest.ParsedResult)operationResult.getResponseContent();
        if (responseContent == null) {
            // A missing parsed result is treated like a transport failure, with a null exception.
            this.operationExecutedFailed(networkOperation, null);
            return;
        }
        // Success is the reply's succ flag or the activity's isResultOK, which a subclass can
        // override to accept other replies.
        if (responseContent.succ || this.activity.isResultOK(responseContent)) {
            this.activity.showToast(this.activity.getString(R.string.service_set_success));
            // RESULT_OK tells the caller the setting was saved.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        this.activity.showToast(this.activity.getString(R.string.service_set_fail));
        // The screen still closes, with no result set, so the caller receives the platform default
        // RESULT_CANCELED.
        this.activity.finish();
    }
}
