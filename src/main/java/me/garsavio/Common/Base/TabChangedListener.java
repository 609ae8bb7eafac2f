/*
 * Relays each tab change of a TabHost to the activity's onTabSelected with the tab's id string; it
 * keeps no state beyond the activity.
 */
package me.garsavio.Common.Base;

import android.widget.TabHost;

import me.garsavio.support.base.CYFragTabActivity;

/**
 * Forwards tab changes of the tab host to the activity.
 */
class TabChangedListener implements TabHost.OnTabChangeListener {
    final CYFragTabActivity activity;

    TabChangedListener(CYFragTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.onTabSelected(tabId);
    }
}
