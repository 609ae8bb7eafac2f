/*
 * Retry hook for the loading fragment: a retry tap calls loadData on the activity held by the
 * XinjieliDetailCallback that installed this listener.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import me.garsavio.support.base.GarsavioLoadingFragment;

class RetryListener implements GarsavioLoadingFragment.RetryListener {
    final XinjieliDetailCallback callback;

    RetryListener(XinjieliDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetryClicked() {
        this.callback.activity.loadData();
    }
}
