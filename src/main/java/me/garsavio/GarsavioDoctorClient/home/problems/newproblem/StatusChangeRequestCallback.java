/*
 * Handles the reply to a request that switches answering on ("1") or off ("0"). The reply's
 * mIsAnswerProblem is checked against targetValue. A match sends the status-change broadcast and
 * closes ProblemStatusSettingActivity with RESULT_OK; a mismatch shows a failure toast and leaves
 * the screen open. A network failure gets the base error handling plus a request-failed toast.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.app.Activity;
import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class StatusChangeRequestCallback extends ErrorToastListener {
    final ProblemStatusSettingActivity activity;
    final String targetValue;

    StatusChangeRequestCallback(ProblemStatusSettingActivity a, Context context, String value) {
        super(context);
        activity = a;
        targetValue = value;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        NewProblemResult problemResult = ((NewProblemResult) result.getResponseContent());
        // A null body does nothing: no toast, no result and no finish.
        if (problemResult != null) {
            // For example, target "0" with mIsAnswerProblem false means closing succeeded, so the
            // activity finishes.
            if ("0".equals(targetValue)) {
                if (problemResult.mIsAnswerProblem) {
                    activity.showToast(R.string.all_questions_set_stats_close_fail);
                } else {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    // finish only marks the activity to close, so this broadcast still runs after
                    // it.
                    activity.sendStatusChangeBroadcast();
                }
            } else if ("1".equals(targetValue)) {
                if (!problemResult.mIsAnswerProblem) {
                    activity.showToast(R.string.all_questions_set_stats_open_fail);
                } else {
                    activity.sendStatusChangeBroadcast();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        super.operationExecutedFailed(op, e);
        activity.showToast(R.string.all_questions_request_data_fail);
    }
}
