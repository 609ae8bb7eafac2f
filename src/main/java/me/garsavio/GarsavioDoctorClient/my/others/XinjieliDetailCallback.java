/*
 * Network callback for the detail request. A non-null result with content is stored on the
 * activity, then the UI is updated and the loading fragment is hidden, in that order; anything
 * else goes to the failure path with a null exception.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import me.garsavio.support.network.NetworkOperation;

class XinjieliDetailCallback implements NetworkOperation.OperationCallback {
    final XinjieliActivity activity;

    XinjieliDetailCallback(XinjieliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if(result != null && result.getResponseContent() != null) {
            this.activity.mDetail = (XinjieliDetail)result.getResponseContent();
            this.activity.updateUI();
            this.activity.mGarsavioLoadingFragment.hide();
        } else {
            this.operationExecutedFailed(operation, (Exception)null);
        }

    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // The retry listener is set before the error view is shown, so tapping retry from that
        // view calls loadData again.
        this.activity.mGarsavioLoadingFragment.setCallback(new RetryListener(this));
        this.activity.mGarsavioLoadingFragment.showError();
    }
}
