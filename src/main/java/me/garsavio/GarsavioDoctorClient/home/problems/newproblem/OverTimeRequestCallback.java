/*
 * Network callback for ProblemOverTimeActivity. Success leaves the activity unchanged, while
 * failure runs the base error-toast handling and then shows the activity's own data-fetch failure
 * toast.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class OverTimeRequestCallback extends ErrorToastListener{
    final ProblemOverTimeActivity activity;

    OverTimeRequestCallback(ProblemOverTimeActivity a, Context context) {
        super(context);
        activity = a;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception e) {
        // Base error handling runs first, then the activity-specific message follows it.
        super.operationExecutedFailed(op, e);
        activity.showToast(R.string.all_questions_get_data_fail);
    }


}
