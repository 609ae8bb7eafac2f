/*
 * Callback for the profile load of ModifyClinicInfoActivityOld. DoctorInfo content replaces
 * mDoctorInfo and the views are refilled. Any other content, null included, is handled as a failed
 * load with a toast.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * The profile from the server replaces the one passed in and fills the form.
 */
class RegInfoListener implements WebOperation.OperationCallback {
    private final ModifyClinicInfoActivityOld mActivity;

    RegInfoListener(ModifyClinicInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
        Object content = response == null ? null : response.getResponseContent();
        if (!(content instanceof DoctorInfo)) {
            operationExecutedFailed(op, null);
            return;
        }
        // The old object is dropped rather than merged, and loadViews is called only after the
        // swap.
        mActivity.mDoctorInfo = (DoctorInfo) content;
        mActivity.loadViews();
    }

    @Override
    public void operationExecutedFailed(WebOperation op, Exception exception) {
        mActivity.showToast(R.string.general_load_list_failed);
    }
}
