/*
 * Callback for the review status request on RegisterWaitingActivity. A RegisterStateResult fills
 * the status and message text views straight from the reply. A null or other-typed response is
 * treated as a network failure and only shows a toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Shows the review status and the server's message on the waiting screen.
 */
class RegisterStateCallback implements WebOperation.OperationCallback {
    private final RegisterWaitingActivity mActivity;

    RegisterStateCallback(RegisterWaitingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof RegisterWaitingActivity.RegisterStateResult)) {
            operationExecutedFailed(op, null);
            return;
        }
        RegisterWaitingActivity.RegisterStateResult result = (RegisterWaitingActivity.RegisterStateResult) content;
        mActivity.mTextState.setText(result.mStatus);
        mActivity.mTextMessage.setText(result.mMessage);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // The activity serves as the toast's context. Nothing on screen is cleared, so any earlier
        // status text stays visible.
        Toast.makeText(mActivity, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
    }
}
