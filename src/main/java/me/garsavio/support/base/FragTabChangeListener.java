/*
 * Forwards every tab change from the tab host to the tab activity's onTabSelected, passing the tab
 * id through unchanged.
 */
package me.garsavio.support.base;

import android.widget.TabHost;

class FragTabChangeListener implements TabHost.OnTabChangeListener {

    final CYFragTabActivity tabActivity;

    FragTabChangeListener(CYFragTabActivity activity) {
        tabActivity = activity;
    }

    @Override
    public void onTabChanged(final String tabId) {
        tabActivity.onTabSelected(tabId);
    }
}
