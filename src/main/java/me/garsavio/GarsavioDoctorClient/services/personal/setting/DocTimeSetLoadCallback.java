/*
 * Handles loading the doctor's inquiry time settings. Failure shows the activity's error view.
 * Success stores the detail, rebuilds the check grid, selects the first weekday button and
 * refreshes the view.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.widget.RadioButton;

import me.garsavio.support.network.NetworkOperation;

class DocTimeSetLoadCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    DocTimeSetLoadCallback(PersonalDocTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showError();
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The detail must be stored before updateCheckStatus runs, and the grid rebuilt before
        // updateView draws.
        this.activity.mTimeSettingDetail = (PersonalDocTimeSetActivity.InquiryTimeDetail)result.getResponseContent();
        this.activity.updateCheckStatus();
        ((RadioButton)this.activity.mWeekdaysButton.get(0)).setChecked(true);
        this.activity.updateView();
    }

    final PersonalDocTimeSetActivity activity;
}
