/*
 * Makes the footer act as a button: any tap calls the list's startLoadMore.
 */
package me.garsavio.Common.Widget;

import android.view.View;

/**
 * A tap on the footer starts loading more.
 */
class FooterClickListener implements View.OnClickListener {
    final RefreshableListView listView;

    FooterClickListener(RefreshableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
