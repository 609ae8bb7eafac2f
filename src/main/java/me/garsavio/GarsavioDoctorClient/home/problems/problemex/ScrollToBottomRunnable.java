/*
 * Runnable posted by the layout listener; it reaches the fragment through that listener and
 * scrolls the fragment's root view to its bottom.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

import android.view.View;

class ScrollToBottomRunnable implements Runnable
{
    final ProblemSummaryLayoutListener listener;
    
    ScrollToBottomRunnable(final ProblemSummaryLayoutListener listener) {
        super();
        this.listener = listener;
    }
    
    public void run() {
        this.listener.fragment.mRootView.fullScroll(View.FOCUS_DOWN);
    }
}
