/*
 * Receives the reply to ReferralDetailLoader's request and writes the outcome back to that loader.
 * It stores either the parsed ReferralDetail with a loaded status, or an error status.
 */
package me.garsavio.consultation.doctor;

import me.garsavio.network.HttpResponse2;
import me.garsavio.network.SimpleRequestCallback;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.NetworkOperation;

class ReferralDetailCallback extends SimpleRequestCallback {
    final ReferralDetailLoader loader;

    ReferralDetailCallback(ReferralDetailLoader referralDetailLoader) {
        this.loader = referralDetailLoader;
    }

    @Override
    public void onRequestSucceeded(HttpResponse2 response) {
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult) response.getData();
        // A success whose data holds no OperationResult is reported through onRequestFailed
        // instead.
        if (operationResult == null) {
            onRequestFailed(response);
            return;
        }
        // The cast holds because the loader builds its ObjectRequest with ReferralDetail.class.
        // The data is stored before the status changes to loaded.
        this.loader.setData((ReferralDetail) operationResult.getResponseContent());
        this.loader.setStatus(BaseModel.STATUS_LOADED);
    }

    @Override
    public void onRequestFailed(HttpResponse2 response) {
        this.loader.setStatus(BaseModel.STATUS_ERROR, response.getException());
    }
}
