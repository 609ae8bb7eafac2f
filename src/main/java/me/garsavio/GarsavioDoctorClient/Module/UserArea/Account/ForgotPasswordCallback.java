/*
 * Closes the "submitting" dialog on every answer, then picks at most one toast from the
 * FormRequest.ParsedResult and finishes the screen only when succ is true.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account;

import android.text.TextUtils;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;

/**
 * Shows the server's message; an accepted request closes the screen.
 */
class ForgotPasswordCallback implements WebOperation.OperationCallback {
    private final ForgotPasswordActivity mActivity;

    ForgotPasswordCallback(ForgotPasswordActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        mActivity.dismissDialog("submitting");
        Object content = response == null ? null : response.getResponseContent();
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        // Any non-empty msg is shown, whether succ is true or false.
        if (result != null && !TextUtils.isEmpty(result.msg)) {
            mActivity.showToast(result.msg);
        } else if (result == null || !result.succ) {
            mActivity.showToast(mActivity.getString(R.string.general_load_list_failed));
        }
        // Checked apart from the toast, so a success finishes whether or not a message was shown.
        if (result != null && result.succ) {
            mActivity.finish();
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // A failed request shows the generic text; the exception is dropped.
        mActivity.dismissDialog("submitting");
        mActivity.showToast(mActivity.getString(R.string.general_load_list_failed));
    }
}
