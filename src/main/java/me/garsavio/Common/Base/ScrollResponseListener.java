/*
 * Installed on the list in place of the default listener when a page arrives while the list
 * scrolls. It keeps recording scroll state through its parent, and on the first idle state it
 * swaps the default listener back and hands the held page to refreshListView.
 */
package me.garsavio.Common.Base;

import android.widget.AbsListView;

import java.util.List;

import me.garsavio.Common.Network.WebOperation;

/**
 * Holds a page that arrived while the list was scrolling; once scrolling stops it puts the default
 * scroll listener back and applies the page.
 */
class ScrollResponseListener extends DefaultScrollListener {
    final boolean loadingMore;
    final WebOperation.OperationResponse response;

    ScrollResponseListener(RemoteDataList2Fragment fragment, boolean loadingMore,
            WebOperation.OperationResponse response) {
        super(fragment);
        this.loadingMore = loadingMore;
        this.response = response;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The super call keeps mScrollStatus current while this listener holds the page.
        super.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_IDLE) {
            // Putting the default listener back first means later idle states cannot apply the
            // same page again.
            fragment.getListView().setOnScrollListener(fragment.getDefaultScrollListener());
            // The response content is cast to a raw List; loadingMore is passed on as given.
            fragment.refreshListView(loadingMore, (List) response.getResponseContent());
        }
    }
}
