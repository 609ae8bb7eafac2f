/*
 * Binds views for CYRecyclerListFragment at runtime: layoutResource resolves the layout named
 * fragment_recycler_list in the app package, and bindViewsInternal looks up the refresh layout,
 * the recycler view and the fixed-header container by their id names into the fragment's fields,
 * matching the names in its annotations.
 */
package me.garsavio.cyrecycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CYRecyclerListFragment$$Processor<T extends CYRecyclerListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("fragment_recycler_list","layout",context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T host, View parent) {
        host.mSwipeRefreshLayout = (SwipeRefreshLayout) getView(parent,"recycler_view_srl",host.mSwipeRefreshLayout);
        host.mRecyclerView = (RecyclerView) getView(parent,"recycler_view",host.mRecyclerView);
        host.mFixedHeaderView = (LinearLayout) getView(parent,"recycler_list_fix_header",host.mFixedHeaderView);
    }
}
