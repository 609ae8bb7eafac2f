/*
 * Lets a loaded page wait until the list stops moving, so rows do not change under a running
 * scroll. While this listener stands in for the default one, every scroll state is copied into the
 * fragment's mScrollStatus, keeping the fragment's view of the scroll current. On idle the
 * listener removes itself and hands the kept response to refreshList.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.widget.AbsListView;

import me.garsavio.Common.Network.WebOperation;

/**
 * Holds a page of the new-problems list that came while the list was scrolling; once scrolling
 * stops it puts the default scroll listener back and shows the page.
 */
class ScrollEndListener implements AbsListView.OnScrollListener {
    private final MainProblemListNewFragment.LoadListCallback mCallback;
    private final WebOperation.OperationResponse mResponse;

    ScrollEndListener(MainProblemListNewFragment.LoadListCallback callback, WebOperation.OperationResponse response) {
        mCallback = callback;
        mResponse = response;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The fragment comes from the load callback, which also says whether the kept page was a
        // load-more.
        MainProblemListNewFragment fragment = mCallback.fragment();
        fragment.mScrollStatus = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            // The default listener is put back before refreshing, which makes this one-shot: later
            // scrolls no longer reach this page.
            fragment.getListView().setOnScrollListener(fragment.getDefaultScrollListener());
            // The content is cast to ProblemListResponse, so any other content type throws
            // ClassCastException here.
            fragment.refreshList(mCallback.mLoadingMore,
                    (MainProblemListNewFragment.ProblemListResponse) mResponse.getResponseContent());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
