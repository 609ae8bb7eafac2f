/*
 * Handles the reply to the limits form post. When succ is set it returns RESULT_OK, shows a
 * success toast and finishes the activity; when succ is false it shows a failure toast and keeps
 * the screen open for another try.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.app.Activity;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

class SubmitTimeCallback implements NetworkOperation.OperationCallback {
    final AddRegTimeSettingActivity activity;

    SubmitTimeCallback(AddRegTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        FormRequest.ParsedResult pResult = (FormRequest.ParsedResult) result
                .getResponseContent();
        // A null parsed result is handled like a network failure and shows the network-failure
        // message.
        if (pResult == null) {
            operationExecutedFailed(operation, null);
        } else if (pResult.succ) {
            // setResult has to come before finish for the caller to receive RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.showToast(activity.getString(R.string.service_set_success));
            activity.finish();
        } else {
            activity.showToast(activity.getString(R.string.service_set_fail));
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showToast(activity.getString(R.string.service_set_fail_network));
    }
}
