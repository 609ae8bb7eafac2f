/*
 * Copies each scroll state change of the fragment's list into the fragment's mScrollStatus field,
 * which is shared with other code that reads it; onScroll does nothing.
 */
package me.garsavio.Common.Base;

import android.widget.AbsListView;

/**
 * Keeps the fragment's scroll state, so that loaded data waits until the list stops scrolling.
 */
class DefaultScrollListener implements AbsListView.OnScrollListener {
    final RemoteDataList2Fragment fragment;

    DefaultScrollListener(RemoteDataList2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollState is one of AbsListView's SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL or
        // SCROLL_STATE_FLING values.
        fragment.mScrollStatus = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
