/*
 * Handles the reply to StartCommentActivity's review commit. A failure shows a toast with either a
 * fixed message or the exception's text. A success finishes the current activity and passes
 * StartCommentActivity.class with the returned score under fragment_comment_new_score, the key
 * StartCommentActivity reads into mNewScore.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.network.NetworkOperation;

class CommitCallback implements NetworkOperation.OperationCallback {
    final StartCommentActivity activity;

    CommitCallback(StartCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (exception == null) {
            this.activity.showToast("点评提交失败");
        } else {
            // Throwable.toString gives the exception's class name followed by its message, and
            // that is what the user sees.
            String tip = exception.toString();

            if (TextUtils.isEmpty(tip)) {
            }

            this.activity.showToast(tip);
        }
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or empty content counts as a failure with a null exception, so the
        // fixed failure message is shown.
        if (result != null && result.getResponseContent() != null) {
            StartCommentActivity.CommitResponse resp = (StartCommentActivity.CommitResponse) result.getResponseContent();
            this.activity.finish();
            NV.o(this.activity, StartCommentActivity.class, "fragment_comment_new_score", resp.score);
        } else {
            this.operationExecutedFailed(operation, null);
        }
    }
}
