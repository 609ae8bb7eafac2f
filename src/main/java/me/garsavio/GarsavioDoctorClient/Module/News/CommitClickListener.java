/*
 * Forwards a tap to the comment screen's commit, which holds the sending logic.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.view.View;

class CommitClickListener implements View.OnClickListener {
    private final UserNewsCommentActivity mActivity;

    CommitClickListener(UserNewsCommentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.commit();
    }
}
