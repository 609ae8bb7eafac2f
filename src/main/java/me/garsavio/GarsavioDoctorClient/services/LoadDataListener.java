/*
 * Handles the reply to the schedule load: a failure shows the retry screen, and a success stores
 * the parsed detail, marks the grid and shows the first day.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class LoadDataListener implements NetworkOperation.OperationCallback
{
    final BaseTimeSettingActivity activity;

    LoadDataListener(final BaseTimeSettingActivity activity) {
        super();
        this.activity = activity;
    }

    public void operationExecutedFailed(final NetworkOperation networkOperation, final Exception ex) {
        this.activity.showError();
    }

    public void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        // Must be stored before the button is checked below, or updateView would return early
        // while the detail is still null.
        this.activity.mTimeSettingDetail = (BaseTimeSettingActivity.TimeSettingDetail)operationResult.getResponseContent();
        this.activity.updateCheckStatus();
        // Checking the first day fires WeekdayCheckedListener, which sets the selected index to 0
        // and refreshes the boxes.
        this.activity.mWeekdaysButton.get(0).setChecked(true);
        this.activity.updateView();
        this.activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
    }
}
