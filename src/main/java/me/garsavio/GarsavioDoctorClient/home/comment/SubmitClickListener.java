/*
 * Connects the comment input bar to StartCommentActivity. A comment is passed to commitComment,
 * and a next request restarts the activity.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.G7Annotation.Navigator.NV;

class SubmitClickListener implements CommentInputBarFragment.CommentInputListener {
    final StartCommentActivity activity;

    SubmitClickListener(final StartCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComment(final boolean isSupport, final String content) {
        this.activity.commitComment(isSupport, content);
    }

    @Override
    public void onNext() {
        // The current screen is finished before a fresh StartCommentActivity is opened, so the two
        // instances do not stack.
        this.activity.finish();
        NV.o(this.activity, StartCommentActivity.class);
    }
}
