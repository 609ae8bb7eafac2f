/*
 * Handles the reply to saving an appointment from AppointActivity. A successful ActionResult shows
 * info_is_saved and closes the activity, while an unsuccessful one shows the server's errorMsg. A
 * null result, null content or transport failure shows the generic error_msg.
 */
package me.garsavio.patient;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

class AppointSaveCallback implements NetworkOperation.OperationCallback {

    final AppointActivity activity;
    final ProgressDialogFragment fragment;

    AppointSaveCallback(AppointActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Dismissing before any branch closes the progress dialog on every outcome, including the
        // fallback into operationExecutedFailed.
        fragment.dismiss();

        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(operation, null);
        } else {
            ActionResult actionResult = (ActionResult) result.getResponseContent();
            if (actionResult.isSuccess) {
                activity.showToast(R.string.info_is_saved);
                activity.finish();
            } else {
                activity.showToast(actionResult.errorMsg);
            }
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        fragment.dismiss();
        activity.showToast(R.string.error_msg);
    }
}
