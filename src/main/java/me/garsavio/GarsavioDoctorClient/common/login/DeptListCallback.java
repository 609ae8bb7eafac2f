/*
 * Receives the department list from the network. An empty body shows a no-data toast and closes
 * the chooser. Otherwise the raw string is cached in ClinicDataManager and passed to the activity
 * to build its lists.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.listener.ErrorToastListener;

class DeptListCallback extends ErrorToastListener {
    final DeptChooseActivity activity;

    DeptListCallback(DeptChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        super.operationExecutedSuccess(operation, result);
        // The response content is cast to String, so any other content type throws
        // ClassCastException here.
        String data = (String) result.getResponseContent();
        if (TextUtils.isEmpty(data)) {
            this.activity.showToast(R.string.no_data);
            this.activity.finish();
        } else {
            ClinicDataManager.sharedInstance().setDeptList(data);
            this.activity.updateList(data);
        }
    }
}
