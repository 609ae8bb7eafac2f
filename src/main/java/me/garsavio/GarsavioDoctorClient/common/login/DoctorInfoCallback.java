/*
 * Fills the registration info form with a doctor's saved details returned by the server. A missing
 * result or missing content goes to the inherited failure handling. Name, hospital, telephone and
 * channel code are written only when present, so the fields keep their current text otherwise.
 * Department, title and good-at are always written, even when null.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.common.login.model.RegistrationInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class DoctorInfoCallback extends ErrorToastListener {

    final RegisterInfoActivity activity;

    DoctorInfoCallback(RegisterInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result == null || result.getResponseContent() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        RegistrationInfo doc = (RegistrationInfo) result.getResponseContent();
        // A name of only spaces is skipped, but a name that is written keeps its original spacing.
        if (!(doc.mName == null || TextUtils.isEmpty(doc.mName.trim()))) {
            this.activity.mNamvView.setText(doc.mName);
        }
        // mHospitalStr takes priority, and mHospital is used only when mHospitalStr is empty.
        if (!TextUtils.isEmpty(doc.mHospitalStr)) {
            this.activity.mHospitalView.setText(doc.mHospitalStr);
        } else if (!TextUtils.isEmpty(doc.mHospital)) {
            this.activity.mHospitalView.setText(doc.mHospital);
        }
        this.activity.mDeptView.setText(doc.mDepartment);
        this.activity.mTitleView.setText(doc.mTitle);
        // A telephone such as 010-12345678 is split at the hyphen: 010 goes to the area code field
        // and 12345678 to the number field. Values without a hyphen are left out entirely.
        if (!(TextUtils.isEmpty(doc.mTelephone) || !doc.mTelephone.contains("-"))) {
            this.activity.mDeptTelView.setText(doc.mTelephone.split("-", -1)[1]);
            this.activity.mAreaCodeView.setText(doc.mTelephone.split("-", -1)[0]);
        }
        this.activity.mGoodAtView.setText(doc.mGoodAt);
        if (!TextUtils.isEmpty(doc.mChannelCode)) {
            this.activity.mInviateCodeView.setText(doc.mChannelCode);
        }
    }
}
