/*
 * Callback for one record's request. It stores the outcome in the fragment's mInfo and
 * mHasLoadedData. When a view exists, it shows the data or the error panel.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportDetail;
import me.garsavio.Common.Network.WebOperation;

/**
 * Keeps the loaded record and shows it (or the error panel) once the view exists.
 */
class DetailCallback implements WebOperation.OperationCallback {
    private final WearDetailFragment mFragment;

    DetailCallback(WearDetailFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        // Set on success and on failure alike, because failures are routed here with a null
        // response.
        mFragment.mHasLoadedData = true;
        // Content of any other type counts as no data, so the error panel is shown.
        mFragment.mInfo = content instanceof ReportDetail ? (ReportDetail) content : null;
        // A request that ends before the fragment has a view stops here, with the result already
        // stored.
        if (mFragment.getView() == null) {
            return;
        }
        if (mFragment.mInfo == null) {
            mFragment.showErrorView();
        } else {
            mFragment.showDataView();
        }
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        // Failure reuses the success path with a null response, which stores a null mInfo and
        // shows the error panel when a view exists.
        operationExecutedSuccess(op, null);
    }
}
