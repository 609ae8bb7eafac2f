/*
 * Handles the reply to an update check. On success, a non-null VersionInfo from the response is
 * passed to the activity's update dialog. On failure, the parent listener handles the error first,
 * then the activity shows a request-failed toast.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class CheckUpdateCallback extends ErrorToastListener {
    final MySettingEntryActivity activity;

    CheckUpdateCallback(MySettingEntryActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The cast assumes the request produced a VersionInfo; any other response type would throw
        // ClassCastException here.
        VersionInfo versionInfo = (VersionInfo) result.getResponseContent();
        if (versionInfo != null) {
            this.activity.showCheckForUpdateDialog(versionInfo);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        super.operationExecutedFailed(operation, exception);
        this.activity.showToast(R.string.all_questions_request_data_fail);
    }
}
