/*
 * Click handler that forwards the next button to RegisterInfoActivityOld.save. It keeps no state
 * and ignores which view was tapped.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.View;

/**
 * The navigation bar's next button submits the form.
 */
class NextClickListener implements View.OnClickListener {
    private final RegisterInfoActivityOld mActivity;

    NextClickListener(RegisterInfoActivityOld activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.save();
    }
}
