/*
 * One-shot layout listener for the closed bar. After the root lays out, it shows the assess-more
 * view only when the remark or the reassessment text is ellipsized.
 */
package me.garsavio.qa.fragment;

import android.view.View;

class ClosedBarLayoutChangeListener implements View.OnLayoutChangeListener {
    final ClosedBarFragment fragment;

    ClosedBarLayoutChangeListener(ClosedBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean isAssessEllipsized = fragment.isTextViewEllipsized(fragment.mAssessRemarkView);
        boolean isReAssessEllipsized = fragment.isTextViewEllipsized(fragment.mReassessContentView);
        // Either text being cut off is enough to show the view; when both fit, GONE hides it and
        // frees its space.
        fragment.mAssessMoreView.setVisibility((isAssessEllipsized || isReAssessEllipsized)
                ? View.VISIBLE : View.GONE);
        // The listener removes itself, so later layout passes leave the visibility alone unless
        // the listener is added again.
        fragment.mRootLayout.removeOnLayoutChangeListener(this);
    }
}
