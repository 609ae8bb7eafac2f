package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

/**
 * Loads the comment rules. The default view stays visible until a rule actually arrives.
 */
class CommentRuleCallback implements OperationCallback {
    final CommentHomeActivity activity;

    CommentRuleCallback(final CommentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        // On failure, or on a response with no content, the default view is shown in place of
        // the rules.
        this.activity.mCommentRuleDefaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void operationExecutedSuccess(final NetworkOperation networkOperation, final OperationResult operationResult) {
        if (operationResult == null || operationResult.getResponseContent() == null) {
            this.operationExecutedFailed(networkOperation, null);
            return;
        }
        final CommentRule commentRule = (CommentRule) operationResult.getResponseContent();
        // The default view is hidden before the fetched rule text is shown.
        this.activity.mCommentRuleDefaultView.setVisibility(View.GONE);
        this.activity.showCommentInstruction(commentRule);
    }
}
