/*
 * Runs checkDataIntegrity first and calls sendData2Server only when it returns true, so a failing
 * check sends nothing and leaves any feedback to that method.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.View;

/**
 * The submit button sends the clinic texts once every check passes.
 */
class SubmitClickListener implements View.OnClickListener {
    private final ModifyClinicInfoActivity mActivity;

    SubmitClickListener(ModifyClinicInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.checkDataIntegrity()) {
            mActivity.sendData2Server();
        }
    }
}
