/*
 * Acts both as the confirm button of the review dialog and as the callback of the request it
 * starts, so one object carries the typed text from the click to the answer.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.DialogInterface;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.request.FormRequest;

/**
 * Confirms the review: posts its text and the real-name choice for the problem
 * (/api/clinic/problem/<id>/review/) and hands the answer to the screen under request id 18.
 */
class RegInfoListener implements DialogInterface.OnClickListener, WebOperation.OperationCallback {
    private final CommentProblemActivity mActivity;
    private final String mContent;

    RegInfoListener(CommentProblemActivity activity, String content) {
        mActivity = activity;
        mContent = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.showDialog(R.string.submitting, "submitting");
        // The real-name box is read at click time and sent as "1" when checked, "0" otherwise.
        new ApiRequest(String.format("/api/clinic/problem/%s/review/", mActivity.mProblemId), null,
                new String[] {"content", mContent, "real_name", mActivity.mRealNameCheckBox.isChecked() ? "1" : "0"},
                HttpMethod.POST, this).sendOperation(mActivity.getScheduler());
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // Content of any other type counts as no result.
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        // A ParsedResult with succ true passes a null exception; a refused answer gives an
        // exception carrying msg, and a missing result one with an empty message.
        mActivity.onGetRemoteDataFinish(18, result, result != null && result.succ ? null : new Exception(result == null ? "" : result.msg));
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.onGetRemoteDataFinish(18, null, exception);
    }
}
