/*
 * Receives the detail load for TongdaoGonghuaInquiryDetailActivity. A TongdaoGonghuaDetail payload
 * is stored on the activity and updateView redraws from it. A missing result or any error only
 * shows a load-failed toast.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

class TongdaoDetailCallback implements OperationCallback {
    final TongdaoGonghuaInquiryDetailActivity activity;
    TongdaoDetailCallback(TongdaoGonghuaInquiryDetailActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            TongdaoGonghuaDetail detail = (TongdaoGonghuaDetail) result.getResponseContent();
            // The detail is stored before updateView, so the redraw reads it from the activity
            // field.
            activity.mTongdaoGonghuaDetail = detail;
            if (activity.mTongdaoGonghuaDetail == null) {
                operationExecutedFailed(op, null);
            } else {
                activity.updateView();
            }
        } else {
            operationExecutedFailed(op, null);

        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // Failure neither retries nor clears mTongdaoGonghuaDetail; the toast is its only effect.
        activity.showToast(R.string.load_failed);
    }
}
