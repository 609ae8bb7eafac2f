/*
 * On success the raw department list text is cached in the shared ClinicDataManager and then
 * handed to DeptListActivity.updateList; failures are left to ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.template.ClinicDataManager;

/**
 * Keeps the fetched department list in ClinicDataManager and shows it.
 */
class DeptListCallback extends ErrorToastListener {
    private final DeptListActivity mActivity;

    DeptListCallback(DeptListActivity activity, Context context) {
        super(context);
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The superclass runs first, whatever the content turns out to be.
        super.operationExecutedSuccess(operation, result);
        String data = result == null ? null : (String) result.getResponseContent();
        // A null result or empty text returns before setDeptList, so neither the cache nor the
        // list changes.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ClinicDataManager.sharedInstance().setDeptList(data);
        mActivity.updateList(data);
    }
}
