/*
 * On success the raw hospital list text is cached in ClinicDataManager under the activity's
 * current mCityId, then shown through HospitalListActivity.updateList; failures go to
 * ErrorToastListener.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.template.ClinicDataManager;

/**
 * Keeps the fetched hospital list of the city in ClinicDataManager and shows it.
 */
class HospitalListCallback extends ErrorToastListener {
    private final HospitalListActivity mActivity;

    HospitalListCallback(HospitalListActivity activity, Context context) {
        super(context);
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        super.operationExecutedSuccess(operation, result);
        String data = result == null ? null : (String) result.getResponseContent();
        // Null or empty text skips both the caching and the list update.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // mCityId is read when the answer arrives, so it must still be the city the request was
        // made for.
        ClinicDataManager.sharedInstance().setHospitalList(mActivity.mCityId, data);
        mActivity.updateList(data);
    }
}
