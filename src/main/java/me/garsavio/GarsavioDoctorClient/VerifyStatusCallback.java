/*
 * Network callback that stores a fetched VerifyStatus as the current one on success and shows
 * MainActivity's default network error toast on failure.
 */
package me.garsavio.GarsavioDoctorClient;

import me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus;
import me.garsavio.support.network.NetworkOperation;

class VerifyStatusCallback implements NetworkOperation.OperationCallback {
    final MainActivity activity;

    VerifyStatusCallback(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        // The response content must be a VerifyStatus, or this cast throws.
        VerifyStatus.setCurrVerifyStatus((VerifyStatus)result.getResponseContent());
    }

    @Override
    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
    {
        activity.showToast(activity.getString(R.string.default_network_error));
    }
}
