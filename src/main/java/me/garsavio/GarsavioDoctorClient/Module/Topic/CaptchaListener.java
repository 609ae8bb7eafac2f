/*
 * Reads the post answer as a FormRequest.ParsedResult: succ true finishes TopicPosterActivity with
 * RESULT_OK, while a missing result, succ false or a failed request shows a toast and leaves the
 * poster open for another try.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;

/**
 * Answer of the topic post: a created topic closes the poster with RESULT_OK (the list reloads);
 * a refusal shows the server's message.
 */
class CaptchaListener implements WebOperation.OperationCallback {
    private final TopicPosterActivity mActivity;

    CaptchaListener(TopicPosterActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // Content of any other type is treated as no result.
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        if (result == null || !result.succ) {
            // The server's msg is preferred; with no result or an empty msg the generic
            // general_load_list_failed text is shown.
            mActivity.showToast(result == null || TextUtils.isEmpty(result.msg)
                    ? mActivity.getString(R.string.general_load_list_failed) : result.msg);
            return;
        }
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // The exception is not shown; the same generic text is used.
        mActivity.showToast(R.string.general_load_list_failed);
    }
}
