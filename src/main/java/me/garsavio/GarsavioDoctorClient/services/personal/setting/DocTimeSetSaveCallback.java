/*
 * Handles the reply to saving time settings. Failure shows a toast. A non-null result shows a
 * success toast and closes the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import me.garsavio.support.network.NetworkOperation;

class DocTimeSetSaveCallback implements me.garsavio.support.network.NetworkOperation.OperationCallback {
    DocTimeSetSaveCallback(PersonalDocTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast("修改失败");
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // With a null result nothing happens: no toast appears and the activity stays open.
        if(result != null) {
            // The response is cast but not otherwise used, so any non-null result is treated as
            // success.
            PersonalDocTimeSetActivity.SetTimeResult responseContent = (PersonalDocTimeSetActivity.SetTimeResult)result.getResponseContent();
            this.activity.showToast("修改成功");
            this.activity.finish();
        }

    }

    final PersonalDocTimeSetActivity activity;
}
