/*
 * Hides the soft keyboard whenever the location list's scroll state changes, using the fragment's
 * host activity. Scroll position updates themselves are ignored.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.widget.AbsListView;

import me.garsavio.support.utils.KeyboardUtils;

class LocationListScrollListener implements AbsListView.OnScrollListener {
    LocationListScrollListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every state change, including the return to idle, not only when scrolling
        // starts.
        KeyboardUtils.hideSoftInput(this.fragment.getActivity());
    }

    final LocationListFragment fragment;
}
