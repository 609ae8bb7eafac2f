/*
 * Callback for the registration form submit. Both paths first dismiss the "loading" dialog. A
 * refused reply shows the server's message or the generic text, while success sets the session's
 * register state to 2 and finishes the activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.text.TextUtils;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.request.FormRequest;

/**
 * An accepted form moves the doctor to the next step (register state 2, the clinic information,
 * which the calling screen opens for that state); a refused one shows the server's message.
 */
class SubmitResponseListener implements WebOperation.OperationCallback {
    private final RegisterInfoActivityOld mActivity;

    SubmitResponseListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        mActivity.dismissDialog("loading");
        Object content = response == null ? null : response.getResponseContent();
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        if (result == null || !result.succ) {
            mActivity.showToast(result == null || TextUtils.isEmpty(result.msg)
                    ? mActivity.getString(R.string.general_load_list_failed) : result.msg);
            return;
        }
        // Saved before finish, so the stored state is already updated when this activity closes.
        UserSession.getUser(mActivity).setRegisterState(2);
        mActivity.finish();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // A transport failure has no server message, so it always uses the generic text.
        mActivity.dismissDialog("loading");
        mActivity.showToast(mActivity.getString(R.string.general_load_list_failed));
    }
}
