/*
 * Receives the result of a badge request and stores it as the shared CommentBadge instance. It
 * then asks the activity to redraw its badge.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class BadgeCallback implements OperationCallback {
    final CommentHomeActivity activity;

    BadgeCallback(final CommentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        // On failure the stored CommentBadge is left as it was, and the activity redraws from that
        // older value.
        this.activity.updateBadge();
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final OperationResult operationResult) {
        // A null result changes nothing: the stored badge stays and the view is not refreshed.
        if (operationResult != null) {
            CommentBadge.setInstance((CommentBadge) operationResult.getResponseContent());
            this.activity.updateBadge();
        }
    }
}
