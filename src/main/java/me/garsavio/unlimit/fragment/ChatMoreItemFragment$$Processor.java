/*
 * Binds ChatMoreItemFragment to its layout and grid view, looking both up at runtime by resource
 * name in the host package rather than through compiled R ids.
 */
package me.garsavio.unlimit.fragment;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * Auto code for annotation.
 */
public class ChatMoreItemFragment$$Processor <T extends ChatMoreItemFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return t.getResources().getIdentifier("unlimit_chat_more_view_pager_item", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        // Only the grid is bound here; this fragment has no click responders.
        t.mGridView = (android.widget.GridView) getView(view, "chat_more_gv", t.mGridView);
    }

}
