/*
 * Receives the problem-detail response for the status activity, stores the returned Problem in the
 * activity's mProblemDetail and has the activity render it. Errors fall to the inherited
 * ErrorToastListener handling.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;

import me.garsavio.problem.Problem;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class ProblemDetailCallback extends ErrorToastListener {
    final VideoServiceStatusActivity activity;

    ProblemDetailCallback(VideoServiceStatusActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        if(result != null && result.getResponseContent() != null) {
            this.activity.mProblemDetail = (Problem)result.getResponseContent();
            this.activity.renderView(this.activity.mProblemDetail);
        } else {
            // A null result or empty content is treated as a failure with a null exception, routed
            // through this object's failure handler.
            this.operationExecutedFailed(operation, (Exception)null);
        }

    }
}
