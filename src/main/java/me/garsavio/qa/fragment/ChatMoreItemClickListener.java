/*
 * Routes a tap on a menu list to the click listener held by the tapped item. The item is looked up
 * by position in the fragment's current page list.
 */
package me.garsavio.qa.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.qa.chat.MoreMenuAdapter;

class ChatMoreItemClickListener implements AdapterView.OnItemClickListener {
    final ChatMoreItemFragment fragment;

    ChatMoreItemClickListener(ChatMoreItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mCurrentPageList directly, so that list must match what the adapter
        // shows. Position 2, for example, runs the third item's listener with the tapped view.
        MoreMenuAdapter.MenuItem item = fragment.mCurrentPageList.get(position);
        item.clickListener.onClick(view);
    }
}
