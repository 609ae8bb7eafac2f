/*
 * Callback that prefills RegisterInfoActivityOld from a saved RegInfoResult. The city and hospital
 * ids go into the activity's fields and the texts go into the form views. A failed or wrong-typed
 * reply calls showError(0), which is the form's retry case rather than a picker's.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.text.TextUtils;

import me.garsavio.Common.Network.WebOperation;

/**
 * Fills the form with what was entered before; a failed load shows the retry view.
 */
class RegInfoResponseListener implements WebOperation.OperationCallback {
    private final RegisterInfoActivityOld mActivity;

    RegInfoResponseListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof RegInfoResult)) {
            operationExecutedFailed(op, null);
            return;
        }
        RegInfoResult info = (RegInfoResult) content;
        // Ids are copied as well as texts, and they keep RegInfoResult's starting value of -1 when
        // the reply sets none.
        mActivity.mCityId = info.mCityId;
        mActivity.mCityText.setText(info.mCityStr);
        mActivity.mHospitalId = info.mHospitalId;
        // A hospital id of -1, or an empty hospital name, shows the free-text hospital_other
        // instead. For example, id 12 with an empty hospital_str still shows mHospitalOther.
        mActivity.mHospitalText.setText(info.mHospitalId == -1 || TextUtils.isEmpty(info.mHospitalStr)
                ? info.mHospitalOther : info.mHospitalStr);
        mActivity.mDepartmentText.setText(info.mDepartment);
        mActivity.mTitleText.setText(info.mTitle);
        mActivity.mEmailText.setText(info.mEmail);
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showError(0);
    }
}
