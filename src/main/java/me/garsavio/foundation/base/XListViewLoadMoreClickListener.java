/*
 * Starts XListView's load-more on each click of the view it is attached to, after passing the
 * click to NBSEventTrace.
 */
package me.garsavio.foundation.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class XListViewLoadMoreClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewLoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        listView.startLoadMore();
    }
}
