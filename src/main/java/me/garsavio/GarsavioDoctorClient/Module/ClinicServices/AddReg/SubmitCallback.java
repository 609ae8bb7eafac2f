/*
 * Handles the refuse request's reply: only a ParsedResult with succ set finishes the host activity
 * with RESULT_OK. A wrong or unsuccessful reply and a network failure all go through fail. Every
 * UI step is guarded by isAdded, so a reply that arrives after the fragment has left its activity
 * does nothing.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;

/**
 * A refused add-registration closes the refuse screen with RESULT_OK; a failure shows the
 * server's message.
 */
class SubmitCallback implements WebOperation.OperationCallback {
    private final RefuseAddRegFragment mFragment;

    SubmitCallback(RefuseAddRegFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        if (result == null || !result.succ) {
            fail(result == null ? null : result.msg);
            return;
        }
        // The result code is set before finish, so the caller receives it.
        if (mFragment.isAdded()) {
            mFragment.getActivity().setResult(Activity.RESULT_OK);
            mFragment.getActivity().finish();
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        fail(null);
    }

    private void fail(String msg) {
        if (mFragment.isAdded()) {
            // A null or empty msg, as a network failure gives, falls back to the generic
            // load-failed string.
            Toast.makeText(mFragment.getActivity(), TextUtils.isEmpty(msg) ? mFragment.getString(R.string.general_load_list_failed) : msg,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
