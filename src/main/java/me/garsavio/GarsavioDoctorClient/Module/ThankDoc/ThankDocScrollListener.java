/*
 * Installed while a page waits for scrolling to end: every scroll state is written to the
 * fragment's mScrollStatus, and on idle the listener replaces itself with the fragment's default
 * one and refreshes the list from mThankDocDetail.mRewardItems.
 */
package me.garsavio.GarsavioDoctorClient.Module.ThankDoc;

import android.widget.AbsListView;

/**
 * Holds the page that arrived while the list was scrolling; once scrolling stops it puts the
 * default scroll listener back and shows the page.
 */
class ThankDocScrollListener implements AbsListView.OnScrollListener {
    private final ThankDocListFragment mFragment;
    private final boolean mLoadingMore;

    ThankDocScrollListener(ThankDocListFragment fragment, boolean loadingMore) {
        mFragment = fragment;
        // Passed unchanged to refreshListView.
        mLoadingMore = loadingMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mFragment.mScrollStatus = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            // Swapped out before refreshing, so later idle states do not refresh again through
            // this listener.
            mFragment.getListView().setOnScrollListener(mFragment.getDefaultScrollListener());
            mFragment.refreshListView(mLoadingMore, mFragment.mThankDocDetail.mRewardItems);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
