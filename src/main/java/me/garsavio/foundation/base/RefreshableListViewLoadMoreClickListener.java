/*
 * Starts RefreshableListView's load-more whenever the view it is attached to is clicked, after
 * reporting the click to NBSEventTrace.
 */
package me.garsavio.foundation.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshableListViewLoadMoreClickListener implements View.OnClickListener {
    final RefreshableListView refreshableListView;

    RefreshableListViewLoadMoreClickListener(RefreshableListView refreshableListView) {
        this.refreshableListView = refreshableListView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        refreshableListView.startLoadMore();
    }
}
