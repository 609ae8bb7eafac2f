/*
 * Registered on the list's view tree observer. On the first global layout it measures the header
 * content without limits, stores the height in the list's mHeaderViewHeight and removes itself.
 */
package me.garsavio.Common.Widget;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Records the header content's natural height once, after the first layout pass.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RefreshableListView listView;

    HeaderLayoutListener(RefreshableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        // UNSPECIFIED in both directions gives the height the content asks for, whatever size it
        // was laid out at.
        listView.mHeaderViewContent.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        listView.mHeaderViewHeight = listView.mHeaderViewContent.getMeasuredHeight();
        // Removing itself here makes the measurement happen once; later layouts keep the stored
        // value.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
