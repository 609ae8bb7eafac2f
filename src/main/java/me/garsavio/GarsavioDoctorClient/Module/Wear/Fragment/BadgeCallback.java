/*
 * Callback for the count request. It hands the server's counts to the hosting
 * WearReportListActivity so that activity can update its tabs. A failure is silently ignored.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportListActivity;
import me.garsavio.Common.Network.WebOperation;

/**
 * Puts the report counts on the tabs.
 */
class BadgeCallback implements WebOperation.OperationCallback {
    private final WearReportListFragment mFragment;

    BadgeCallback(WearReportListFragment fragment) {
        mFragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // Nothing happens unless the fragment sits in a WearReportListActivity and the content is
        // a HashMap. The cast to String keys and Integer counts is unchecked, so other value types
        // only fail where they are read.
        if (mFragment.getActivity() instanceof WearReportListActivity && response != null
                && response.getResponseContent() instanceof HashMap) {
            ((WearReportListActivity) mFragment.getActivity()).updateTabs((HashMap<String, Integer>) response.getResponseContent());
        }
    }

    /**
     * A failed count request leaves the tab counts as they were.
     */
    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
    }
}
