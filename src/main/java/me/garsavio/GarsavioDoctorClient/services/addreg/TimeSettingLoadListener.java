/*
 * Receives the time-setting GET reply for AddRegTimeSettingActivity. Parsed content is stored on
 * the activity, the empty view is hidden and updateView is called; a failure calls showError,
 * which offers a retry.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class TimeSettingLoadListener implements NetworkOperation.OperationCallback {
    final AddRegTimeSettingActivity activity;

    TimeSettingLoadListener(AddRegTimeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        activity.mTimeSettingDetail = ((AddRegTimeSettingActivity.TimeSettingDetail) result
                .getResponseContent());
        // Null content leaves the field null and changes no views.
        if (null != activity.mTimeSettingDetail) {
            activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
            activity.updateView();
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showError();
    }
}
