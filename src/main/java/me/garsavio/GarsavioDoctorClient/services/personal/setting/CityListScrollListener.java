/*
 * Scroll listener for the city list that hides the soft keyboard on scroll state changes.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.widget.AbsListView;

import me.garsavio.support.utils.KeyboardUtils;

class CityListScrollListener implements AbsListView.OnScrollListener {
    final CityListFragment fragment;

    CityListScrollListener(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // This runs on every scroll state change, including the return to idle, so the keyboard is
        // hidden whatever the new state is.
        KeyboardUtils.hideSoftInput(this.fragment.getActivity());
    }
}
