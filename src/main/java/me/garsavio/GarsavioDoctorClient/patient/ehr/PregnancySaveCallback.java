/*
 * Handles the save response for the pregnancy detail. An exception is shown as a toast of its
 * message. A successful response with content causes no further action here.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import me.garsavio.support.network.NetworkOperation;

class PregnancySaveCallback implements NetworkOperation.OperationCallback {
    final EHRPregnancyDetailActivity activity;

    PregnancySaveCallback(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity) {
        activity = paramEHRPregnancyDetailActivity;
    }

    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException) {
        // called with a null exception when the response is empty
        if (paramException == null) {
            // An empty response stops here without a toast.
            return;
        }
        // getMessage can be null, and that null is passed straight to showToast.
        activity.showToast(paramException.getMessage());
    }

    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult) {
        // A result with content is accepted without reading it.
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null)){
            operationExecutedFailed(paramNetworkOperation, null);
        }
    }
}
