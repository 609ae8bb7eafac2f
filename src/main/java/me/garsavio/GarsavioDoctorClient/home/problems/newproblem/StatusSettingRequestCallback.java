/*
 * Receives the reply that loads the current answering setting for ProblemStatusSettingActivity. A
 * non-null reply goes to updateStatusSettingView. On failure, the callback fills the screen itself
 * from the activity's current mIsAnswerProblem flag and fixed string resources, so the rule
 * layout, button and tip still appear.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class StatusSettingRequestCallback extends ErrorToastListener{
    final ProblemStatusSettingActivity activity;
    StatusSettingRequestCallback(ProblemStatusSettingActivity a, Context context) {
        super(context);
        activity = a;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        NewProblemResult problemResult = ((NewProblemResult) result.getResponseContent());
        // A null body leaves every view as it was.
        if (problemResult != null){
            activity.updateStatusSettingView(problemResult);
        } 
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        super.operationExecutedFailed(op, e);
        // Both are made visible here because no server data arrived to drive
        // updateStatusSettingView.
        activity.mDefaultRuleLayout.setVisibility(View.VISIBLE); 
        activity.mStatusSettingButton.setVisibility(View.VISIBLE);
        // The label follows the locally held flag: close text when answering is on, open text
        // otherwise.
        if (activity.mIsAnswerProblem) {
            activity.mStatusSettingButton.setText(activity.getResources().getString(R.string.all_questions_problem_status_setting_button_close));
        } else {
            activity.mStatusSettingButton.setText(activity.getResources().getString(R.string.all_questions_problem_status_setting_button_open));
        }
        // The tip falls back to a fixed resource string in place of server-supplied text.
        activity.mTipItemsTextView.setText(activity.getResources().getString(R.string.all_questions_set_stats_tip)); 
    }
}
