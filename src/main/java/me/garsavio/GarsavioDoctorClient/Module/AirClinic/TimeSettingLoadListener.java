/*
 * Receives the phone-hour load, and both outcomes first dismiss the "loading" dialog. A
 * TimeSettingDetail then goes into the adapter and the empty view is hidden; a failure, or any
 * other content, calls showError.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.BaseTimeSettingActivity;
import me.garsavio.support.network.NetworkOperation;

/**
 * Puts the loaded phone hours into the list; a failed load shows the retry view.
 */
class TimeSettingLoadListener implements NetworkOperation.OperationCallback {
    private final PhoneAskTimeSettingActivity mActivity;

    TimeSettingLoadListener(PhoneAskTimeSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        mActivity.dismissDialog("loading");
        Object content = result == null ? null : result.getResponseContent();
        // A null result counts as a failure too.
        if (!(content instanceof BaseTimeSettingActivity.TimeSettingDetail)) {
            mActivity.showError();
            return;
        }
        mActivity.mAdapter.setDetail((BaseTimeSettingActivity.TimeSettingDetail) content);
        // The empty view is hidden only after setDetail has filled the adapter; the failure paths
        // leave it as it is.
        mActivity.findViewById(R.id.empty_view).setVisibility(View.GONE);
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        mActivity.dismissDialog("loading");
        mActivity.showError();
    }
}
