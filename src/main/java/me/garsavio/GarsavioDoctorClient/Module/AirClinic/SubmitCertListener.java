/*
 * Calls the activity's gotoAppMarket for the positive button; neither the dialog nor the which
 * value is read, so it behaves the same on any button it is set on.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.DialogInterface;

/**
 * The homepage dialog's positive button: opens the app store page of the full app.
 */
class SubmitCertListener implements DialogInterface.OnClickListener {
    private final DoctorHomepageActivity mActivity;

    SubmitCertListener(DoctorHomepageActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.gotoAppMarket();
    }
}
