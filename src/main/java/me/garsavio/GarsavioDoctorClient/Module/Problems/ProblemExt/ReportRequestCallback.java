/*
 * Pairs sending a report-screen form with handling its answer: send shows the submitting dialog
 * and posts the pairs, and a fresh callback carries the request id back to onGetRemoteDataFinish
 * so the activity can tell its requests apart.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.request.FormRequest;

/**
 * Sends one form of the report screen by POST and hands its answer to the screen under the given
 * request id; an answer that says it failed comes with an exception, as a failed request does.
 */
class ReportRequestCallback implements WebOperation.OperationCallback {
    private final ReportProblemActivity mActivity;
    private final int mRequestId;

    /**
     * Private, so send is the only way to make one and each request carries its own id.
     */
    private ReportRequestCallback(ReportProblemActivity activity, int requestId) {
        mActivity = activity;
        mRequestId = requestId;
    }

    static void send(ReportProblemActivity activity, int requestId, String url, String[] params) {
        activity.showDialog(R.string.submitting, "submitting");
        new ApiRequest(url, null, params, HttpMethod.POST, new ReportRequestCallback(activity, requestId))
                .sendOperation(activity.getScheduler());
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // Content of any other type is treated as missing.
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        // A ParsedResult with succ true passes null as the exception; succ false wraps msg, and no
        // result wraps an empty message.
        mActivity.onGetRemoteDataFinish(mRequestId, result,
                result != null && result.succ ? null : new Exception(result == null ? "" : result.msg));
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.onGetRemoteDataFinish(mRequestId, null, exception);
    }
}
