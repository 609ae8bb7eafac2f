/*
 * Starts a load-more when the footer row is tapped, unless one is already marked as running.
 */
package me.garsavio.cyrecycler;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FooterClickListener implements View.OnClickListener {
    final CYRecyclerAdapter.LoadMoreViewHolder holder;
    final CYRecyclerAdapter adapter;

    FooterClickListener(CYRecyclerAdapter.LoadMoreViewHolder holder, CYRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!adapter.mIsLoadingMore) {
            // Sets the flag and redraws this footer directly, then calls the listener, which the
            // fragment sets in onCreate and which leads to loadingData(false).
            adapter.mIsLoadingMore = true;
            holder.updateLoadingView();
            adapter.mOnLoadMoreListener.onLoadMore();
        }
    }
}
