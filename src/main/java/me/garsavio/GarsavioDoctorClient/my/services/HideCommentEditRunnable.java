/*
 * When run, calls hideCommentEdit on the TopicDetailActivity it was built with.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

class HideCommentEditRunnable implements Runnable {
    final TopicDetailActivity activity;

    HideCommentEditRunnable(TopicDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.hideCommentEdit();
    }
}
