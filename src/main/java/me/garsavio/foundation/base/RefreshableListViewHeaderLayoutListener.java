/*
 * Measures the header content once, after the first global layout, and stores its natural height
 * in RefreshableListView's mHeaderViewHeight. UNSPECIFIED specs give the height the content wants
 * with no limit from a parent.
 */
package me.garsavio.foundation.base;

import android.view.View;
import android.view.ViewTreeObserver;

class RefreshableListViewHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RefreshableListView refreshableListView;

    RefreshableListViewHeaderLayoutListener(RefreshableListView refreshableListView) {
        this.refreshableListView = refreshableListView;
    }

    @Override
    public void onGlobalLayout() {
        refreshableListView.mHeaderViewContent.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        refreshableListView.mHeaderViewHeight = refreshableListView.mHeaderViewContent
                .getMeasuredHeight();
        // Removing itself keeps later layouts from measuring the header again.
        refreshableListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
