/*
 * Handles the reply to a setting update in PersonalDocSettingActivity. Any successful delivery
 * shows the update-success toast and refreshes the service list, and a failure shows the
 * set-failed toast.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class DocSettingUpdateCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    DocSettingUpdateCallback(PersonalDocSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(R.string.set_failed);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // Unlike the submit and toggle callbacks, the response content is not checked here. Any
        // delivered reply, even a null result, counts as success.
        this.activity.showToast(R.string.update_success);
        this.activity.mServiceListFragment.onRefresh();
    }

    final PersonalDocSettingActivity activity;
}
