/*
 * Callback for the reject request that leaves failures to the inherited handling and, on success,
 * shows a reject-success message, sets RESULT_OK and finishes the reject screen.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.app.Activity;
import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class RejectOperationCallback extends ErrorToastListener
{
    final RejectActivity activity;
    
    RejectOperationCallback(final RejectActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        // The toast is raised before finish, while the activity is still running.
        this.activity.showToast(R.string.problem_reject_success);
        // With RESULT_OK the caller sees the rejection as done.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
