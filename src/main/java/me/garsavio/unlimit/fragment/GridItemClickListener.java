/*
 * Turns a grid tap on a more-menu page into a call to the tapped item's own click listener.
 */
package me.garsavio.unlimit.fragment;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ChatMoreItemFragment fragment;

    GridItemClickListener(ChatMoreItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // pos indexes the page's slice, not the full list, because the grid adapter holds only
        // that slice.
        fragment.mCurrentPageList.get(pos).clickListener.onClick(view);
    }
}
