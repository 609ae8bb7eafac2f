/*
 * Click handler that forwards to the fragment's onRequestRefresh() and ignores the clicked view.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.view.View;

/**
 * Tapping the empty list loads it again.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final WearReportListFragment mFragment;

    EmptyViewClickListener(WearReportListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.onRequestRefresh();
    }
}
