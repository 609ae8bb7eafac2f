/*
 * Adapts CommentInputBarFragment's listener interface to StartCommentActivity by forwarding each
 * callback to the matching activity method.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

/**
 * Input-bar callbacks of StartCommentActivity: skipping loads the next review problem without
 * committing, a comment is committed with its attitude.
 */
class CommentInputListener implements CommentInputBarFragment.CommentInputListener {
    final StartCommentActivity activity;

    CommentInputListener(StartCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComment(boolean isSupport, String content) {
        // isSupport and content are passed through unchanged, with no check here for empty
        // content.
        activity.commitComment(isSupport, content);
    }

    @Override
    public void onNext() {
        activity.loadReviewProblem();
    }
}
