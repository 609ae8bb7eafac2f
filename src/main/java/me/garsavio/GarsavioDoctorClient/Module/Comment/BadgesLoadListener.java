/*
 * Updates the comment screen's badges. A fetched CommentBadge replaces the shared instance kept by
 * CommentBadge.setInstance, and the fragment then redraws from that instance. On failure, or on an
 * answer of another type, the instance stays as it was and is still drawn if one was stored
 * before.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.home.comment.CommentBadge;

/**
 * Stores the fetched badge counts in the shared instance and refreshes the badges; a failed
 * fetch shows the counts stored before.
 */
class BadgesLoadListener implements WebOperation.OperationCallback {
    private final CommentHomeFragment mFragment;

    BadgesLoadListener(CommentHomeFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // Only a real CommentBadge overwrites the shared instance; a null or other answer keeps
        // the old counts.
        if (response != null && response.getResponseContent() instanceof CommentBadge) {
            CommentBadge.setInstance((CommentBadge) response.getResponseContent());
        }
        // Before any successful fetch there is no instance, and then updateBadge is not called.
        if (CommentBadge.getInstance() != null) {
            mFragment.updateBadge();
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        if (CommentBadge.getInstance() != null) {
            mFragment.updateBadge();
        }
    }
}
