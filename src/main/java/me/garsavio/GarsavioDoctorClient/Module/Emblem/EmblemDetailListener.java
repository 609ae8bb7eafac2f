/*
 * Passes a loaded EmblemDetail to the activity's updateView. A null answer, an answer of another
 * type or a network failure shows the network error toast instead.
 */
package me.garsavio.GarsavioDoctorClient.Module.Emblem;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Fills the emblem screen from the badge detail; a failed load shows a toast.
 */
class EmblemDetailListener implements WebOperation.OperationCallback {
    private final VipEmblemActivity mActivity;

    EmblemDetailListener(VipEmblemActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        // A null response and any content that is not an EmblemDetail are handled the same way as
        // a failed request.
        if (response == null || !(response.getResponseContent() instanceof VipEmblemActivity.EmblemDetail)) {
            operationExecutedFailed(op, null);
            return;
        }
        mActivity.updateView((VipEmblemActivity.EmblemDetail) response.getResponseContent());
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showToast(R.string.network_error);
    }
}
