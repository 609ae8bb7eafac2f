/*
 * Opens the progress dialog with the same string and tag that the ProblemExt submit paths use when
 * they start a request.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Shows the "submitting" dialog that the Weibo share results dismiss.
 */
class UiThreadRunnable implements Runnable {
    private final NewsDetailActivity mActivity;

    UiThreadRunnable(NewsDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.showDialog(R.string.submitting, "submitting");
    }
}
