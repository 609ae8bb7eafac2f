/*
 * Receives the problem detail that is reloaded after a successful claim. It replaces the handler's
 * mProblemDetail with that problem and posts it on the handler's event bus.
 */
package me.garsavio.qa.utils;

import android.app.Activity;
import android.content.Context;

import me.garsavio.problem.Problem;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class TakeProblemCallback extends ErrorToastListener {
    final ProblemEventHandler handler;

    TakeProblemCallback(ProblemEventHandler problemEventHandler, Context context) {
        super(context);
        this.handler = problemEventHandler;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(operation, result);
        // The superclass success handling always runs first. A missing result or empty content is
        // then routed to operationExecutedFailed with a null exception, so a null problem is never
        // stored or posted.
        if ((result == null) || (result.getResponseContent() == null)) {
            operationExecutedFailed(operation, null);
            return;
        }
        this.handler.mProblemDetail = ((Problem) result.getResponseContent());
        this.handler.mEventBus.post(this.handler.mProblemDetail);
        // After the refreshed problem is posted, returns RESULT_OK to whoever started the
        // activity.
        this.handler.getActivity().setResult(Activity.RESULT_OK);
    }
}
