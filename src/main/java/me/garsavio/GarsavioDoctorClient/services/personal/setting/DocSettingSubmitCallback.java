/*
 * Handles the network reply to a doctor-setting submission from PersonalDocSettingActivity.
 * Success requires a response content that is an ActionResult with isSuccess set. On success it
 * shows a toast and refreshes the service list fragment. Every other outcome goes through
 * operationExecutedFailed, so the user sees the same failure toast.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

class DocSettingSubmitCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    DocSettingSubmitCallback(PersonalDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(R.string.submit_failed);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if(result != null && result.getResponseContent() != null) {
            ActionResult responseContent = (ActionResult)result.getResponseContent();
            if(responseContent != null && responseContent.isSuccess) {
                this.activity.showToast(R.string.general_submit_success);
                this.activity.mServiceListFragment.onRefresh();
            } else {
                // An explicit server-side rejection is treated the same as a transport failure.
                this.operationExecutedFailed(operation, null);
            }
        } else {
            this.operationExecutedFailed(operation, null);
        }

    }

    final PersonalDocSettingActivity activity;
}
