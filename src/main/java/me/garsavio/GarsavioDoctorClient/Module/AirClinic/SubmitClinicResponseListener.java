/*
 * Ends the clinic-info submit: a ParsedResult with succ set finishes the activity, and anything
 * else keeps the form open and shows a toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;

/**
 * An accepted submit closes the form; a refused one shows the server's message.
 */
class SubmitClinicResponseListener implements WebOperation.OperationCallback {
    private final ModifyClinicInfoActivity mActivity;

    SubmitClinicResponseListener(ModifyClinicInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // Any content other than a ParsedResult becomes null here, so one check covers a missing
        // response, a wrong type and succ being false.
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        if (result == null || !result.succ) {
            // Uses the server's msg when there is one; a missing result or an empty msg falls back
            // to the generic load-failed string, the same one a network failure shows.
            Toast.makeText(mActivity, result == null || TextUtils.isEmpty(result.msg)
                    ? mActivity.getString(R.string.general_load_list_failed) : result.msg, Toast.LENGTH_SHORT).show();
            return;
        }
        mActivity.finish();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        Toast.makeText(mActivity, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
    }
}
