/*
 * Receives the outcome of the examination card info request for ExaminationCardActivity. A failure
 * shows the default network error toast. A non-empty result is stored on the activity before its
 * UI is refreshed.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class ExaminationCardInfoCallback implements NetworkOperation.OperationCallback {
    final ExaminationCardActivity activity;

    ExaminationCardInfoCallback(ExaminationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception e) {
        activity.showToast(activity.getString(R.string.default_network_error));
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getResponseContent() != null)) {
            activity.mExaminationCardInfo = ((ExaminationCardActivity.ExaminationCardInfo) result.getResponseContent());
            activity.updateUI();
        }
    }
}
