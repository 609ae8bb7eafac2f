/*
 * On each scroll, enables pull-to-refresh only while the list is at its top, and starts a
 * load-more once the bottom is reached.
 */
package me.garsavio.cyrecycler;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final CYRecyclerListFragment fragment;

    LoadMoreScrollListener(CYRecyclerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.mSwipeRefreshLayout.setEnabled(fragment.enableRefresh() && fragment.isFirst());
        if (fragment.mLoadMoreEnable && !fragment.mIsLoading && fragment.mHasMore && fragment.isBottom()){
            fragment.mAdapter.setIsLoadingMore();
            // The load runs 100 ms after the footer switches to its progress bar; extra runnables
            // that run while the first load is still in progress are dropped by loadingData's
            // mIsLoading guard.
            fragment.mHandler.postDelayed(new LoadMoreRunnable(this), 100);
        }
    }
}
