/*
 * On success the raw province/city text is cached in ClinicDataManager and passed to
 * ProvinceListActivity.updateList; ErrorToastListener handles failures and also runs first on
 * success.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.template.ClinicDataManager;

/**
 * Keeps the fetched province/city list in ClinicDataManager and shows the provinces.
 */
class ProvinceCityListCallback extends ErrorToastListener {
    private final ProvinceListActivity mActivity;

    ProvinceCityListCallback(ProvinceListActivity activity, Context context) {
        super(context);
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(operation, result);
        String data = result == null ? null : (String) result.getResponseContent();
        // A null result or empty text returns before setProvinceCityList, so an earlier cached
        // list is left as it was.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ClinicDataManager.sharedInstance().setProvinceCityList(data);
        mActivity.updateList(data);
    }
}
