/*
 * Done button handler. An incomplete form stops here. A complete one hides the button, so it
 * cannot be tapped twice while the upload and submit run.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.View;

/**
 * "完成": a complete form first uploads the newly chosen images; uploadCompleted then submits it.
 */
class SubmitClickListener implements View.OnClickListener {
    private final ModifyClinicInfoActivityOld mActivity;

    SubmitClickListener(ModifyClinicInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.checkDataIntegrity()) {
            mActivity.getNavigationBar().setRightButtonVisibility(View.GONE);
            mActivity.beginUpload();
        }
    }
}
