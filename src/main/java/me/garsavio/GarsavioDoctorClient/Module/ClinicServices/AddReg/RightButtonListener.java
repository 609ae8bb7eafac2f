/*
 * Delegates the click to RefuseAddRegFragment.submit with no checks of its own, so any validation
 * of the reason belongs in submit.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.view.View;

/**
 * The refuse screen's submit button: sends the reason.
 */
class RightButtonListener implements View.OnClickListener {
    private final RefuseAddRegFragment mFragment;

    RightButtonListener(RefuseAddRegFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.submit();
    }
}
