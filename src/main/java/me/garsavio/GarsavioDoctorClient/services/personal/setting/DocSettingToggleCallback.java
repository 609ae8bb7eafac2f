/*
 * Handles the reply to a service open/close toggle request from PersonalDocSettingActivity. Only
 * an ActionResult with isSuccess counts as success, which shows a toast and refreshes the service
 * list. Any failure, including a rejected or empty response, shows the failure toast and resets
 * the activity's toggle button. The settingItem passed in is stored.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.widget.ToggleButton;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

class DocSettingToggleCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {

    DocSettingToggleCallback(PersonalDocSettingActivity activity, PersonalDocSettingActivity.OpenServiceState settingItem) {
        this.activity = activity;
        this.settingItem = settingItem;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(R.string.submit_failed);
        // revert the toggle to the state before the failed request
        ToggleButton button = this.activity.mToggleButton;
        // The checked state is set to the opposite of the static OpenServiceState.isOpen. It reads
        // that shared flag, not the settingItem instance, so it depends on isOpen still holding
        // the requested state when the reply arrives.
        button.setChecked(!PersonalDocSettingActivity.OpenServiceState.isOpen);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if(result != null && result.getResponseContent() != null) {
            ActionResult responseContent = (ActionResult)result.getResponseContent();
            if(responseContent != null && responseContent.isSuccess) {
                this.activity.showToast(R.string.general_submit_success);
                this.activity.mServiceListFragment.onRefresh();
            } else {
                // Routing rejections through the failure handler means a rejected toggle is also
                // reset, not just a network error.
                this.operationExecutedFailed(operation, null);
            }
        } else {
            this.operationExecutedFailed(operation, null);
        }
    }

    final PersonalDocSettingActivity activity;
    final PersonalDocSettingActivity.OpenServiceState settingItem;
}
