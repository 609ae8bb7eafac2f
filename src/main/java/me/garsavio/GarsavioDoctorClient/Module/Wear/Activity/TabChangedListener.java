/*
 * Tab change listener that copies mFragmentTabHost's current tab position into the activity's
 * index field. The tabId string is not used.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.widget.TabHost;

/**
 * Remembers the chosen tab, so coming back to the list shows it again.
 */
class TabChangedListener implements TabHost.OnTabChangeListener {
    private final WearReportListActivity mActivity;

    TabChangedListener(WearReportListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        mActivity.index = mActivity.mFragmentTabHost.getCurrentTab();
    }
}
