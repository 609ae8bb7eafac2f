/*
 * Measures XListView's header content with no size limit once, after the first global layout,
 * stores the result in mHeaderViewHeight, and then unregisters itself so later layouts don't
 * repeat it.
 */
package me.garsavio.foundation.base;

import android.view.View;
import android.view.ViewTreeObserver;

class XListViewHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    XListViewHeaderLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.mHeaderViewContent.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        listView.mHeaderViewHeight = listView.mHeaderViewContent.getMeasuredHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
