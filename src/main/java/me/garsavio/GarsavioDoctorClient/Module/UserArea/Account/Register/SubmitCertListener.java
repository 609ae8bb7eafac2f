/*
 * Callback for the profile submit of ModifyClinicInfoActivityOld, which runs after
 * SubmitClickListener hides the Done button and beginUpload runs. A refused or failed submit
 * brings that button back so the doctor can try again. Success updates the stored doctor info,
 * opens RegisterWaitingActivity and closes this screen.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.request.FormRequest;

/**
 * An accepted profile puts the doctor under review (state 3) and opens the waiting screen; a
 * refused one shows the server's message and the Done button again.
 */
class SubmitCertListener implements WebOperation.OperationCallback {
    private final ModifyClinicInfoActivityOld mActivity;

    SubmitCertListener(ModifyClinicInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        FormRequest.ParsedResult result = content instanceof FormRequest.ParsedResult ? (FormRequest.ParsedResult) content : null;
        if (result == null || !result.succ) {
            // The server's msg is shown when present. A null result or an empty msg falls back to
            // the generic load-failed text.
            mActivity.showToast(result == null || TextUtils.isEmpty(result.msg)
                    ? mActivity.getString(R.string.general_load_list_failed) : result.msg);
            mActivity.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
            return;
        }
        // Ensures updateDoctorInfo sees a non-null mDoctorInfo even if the profile load never
        // succeeded.
        if (mActivity.mDoctorInfo == null) mActivity.mDoctorInfo = new DoctorInfo();
        mActivity.updateDoctorInfo();
        NV.o(mActivity, RegisterWaitingActivity.class);
        mActivity.finish();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showToast(R.string.general_load_list_failed);
        mActivity.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
    }
}
