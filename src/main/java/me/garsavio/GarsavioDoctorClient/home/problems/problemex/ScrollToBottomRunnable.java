package me.garsavio.GarsavioDoctorClient.home.problems.problemex;

class ScrollToBottomRunnable implements Runnable
{
    final ProblemSummaryLayoutListener listener;
    
    ScrollToBottomRunnable(final ProblemSummaryLayoutListener listener) {
        super();
        this.listener = listener;
    }
    
    /**
     * Runs once for each global layout event queued above. It reaches the fragment through the
     * listener.
     */
    public void run() {
        // 130 is View.FOCUS_DOWN
        this.listener.fragment.mRootView.fullScroll(130);
    }
}
