/*
 * Handles the server reply to the application submit. A parsed result marked succ shows a success
 * toast and closes the activity, and one not marked succ shows the server's msg. A missing result
 * or a failed operation shows the general failure toast.
 */
package me.garsavio.GarsavioDoctorClient.home.privatedoctor;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

class SubmitCallback implements NetworkOperation.OperationCallback {
    final PrivateDoctorApplyActivity activity;

    SubmitCallback(PrivateDoctorApplyActivity privatedoctorapplyactivity) {
        this.activity = privatedoctorapplyactivity;
    }

    @Override // me.garsavio.support.network.NetworkOperation.OperationCallback
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        FormRequest.ParsedResult parsedResult = (FormRequest.ParsedResult) result.getResponseContent();
        if (parsedResult == null) {
            // A null parsed result goes through the failure path with no exception, so it gets the
            // same toast as a failed operation.
            operationExecutedFailed(op, null);
        } else if (parsedResult.succ) {
            this.activity.showToast(this.activity.getString(R.string.general_submit_success));
            this.activity.finish();
        } else {
            this.activity.showToast(parsedResult.msg);
        }
    }

    @Override // me.garsavio.support.network.NetworkOperation.OperationCallback
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.showToast(this.activity.getString(R.string.general_submit_fail));
    }
}
