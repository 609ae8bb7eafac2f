/*
 * A click handler that asks the activity held by the given NextProblemCallback to load a review
 * problem. The tap is traced first.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadReviewProblemClickListener implements View.OnClickListener {
    final NextProblemCallback callback;

    LoadReviewProblemClickListener(final NextProblemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.callback.activity.loadReviewProblem();
    }
}
