/*
 * Global-layout listener that, on every layout pass, posts a scroll-to-bottom task to the
 * fragment's handler so the scroll runs after the current layout pass.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.ViewTreeObserver;

class ProblemSummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProblemSummaryFragment fragment;
    
    ProblemSummaryLayoutListener(final ProblemSummaryFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    public void onGlobalLayout() {
        this.fragment.mHandler.post(new ScrollToBottomRunnable(this));
    }
}
