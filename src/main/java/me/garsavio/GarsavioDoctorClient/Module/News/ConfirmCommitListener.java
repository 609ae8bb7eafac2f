/*
 * Acts both as the confirm button of the comment dialog and as the callback of the request it
 * starts. A tap shows the submitting dialog and posts the text to the news item's comment URL. The
 * answer always goes to onGetRemoteDataFinish with code 0, and any answer that did not report
 * success comes with an exception.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.content.DialogInterface;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.request.FormRequest;

/**
 * Confirms the comment: posts its text for the news (/api/news/<id>/comment/) and hands the
 * answer to the comment screen; an answer that says it failed comes with an exception.
 */
class ConfirmCommitListener implements DialogInterface.OnClickListener, WebOperation.OperationCallback {
    private final UserNewsCommentActivity mActivity;
    private final String mContent;

    ConfirmCommitListener(UserNewsCommentActivity activity, String content) {
        mActivity = activity;
        mContent = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress dialog is shown before the request is sent, so it is already up if the
        // answer comes quickly.
        mActivity.showDialog(R.string.submitting, "submitting");
        // The form pairs are listed as key then value, so the only field sent is "content".
        new ApiRequest(String.format("/api/news/%s/comment/", mActivity.mNewsId), null,
                new String[] {"content", mContent}, HttpMethod.POST, this).sendOperation(mActivity.getScheduler());
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        // If succ is true, the exception is null. If succ is false with msg "x", the exception is
        // Exception("x"). If there is no ParsedResult, both the result and the exception message
        // are "" or null: the result is null and the exception is Exception("").
        mActivity.onGetRemoteDataFinish(0, result, result != null && result.succ ? null : new Exception(result == null ? "" : result.msg));
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // On a network failure, the result is null and the failure's own exception is passed on.
        mActivity.onGetRemoteDataFinish(0, null, exception);
    }
}
