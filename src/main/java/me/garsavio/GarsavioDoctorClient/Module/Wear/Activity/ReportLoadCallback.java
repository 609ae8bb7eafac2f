/*
 * Callback for the report request. It stores a valid WearReportInfo in the activity and switches
 * to the data view. Every other outcome switches to the error view.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Model.WearReportInfo;
import me.garsavio.Common.Network.WebOperation;

/**
 * Shows the loaded report, or the error panel.
 */
class ReportLoadCallback implements WebOperation.OperationCallback {
    private final WearReportDetailActivity mActivity;

    ReportLoadCallback(WearReportDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // A null response, or content of any other type, takes the failure path. So showDataView
        // only runs with mInfo holding a WearReportInfo.
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof WearReportInfo)) {
            operationExecutedFailed(op, null);
            return;
        }
        // mInfo is assigned first so it is already in place when showDataView runs.
        mActivity.mInfo = (WearReportInfo) content;
        mActivity.showDataView();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showErrorView();
    }
}
