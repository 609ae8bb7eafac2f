/*
 * Retry handler for the registration form's failure view. It hides the tapped view before
 * reloading, so a later failure can show it again, and mWhat picks which load runs.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.view.View;

/**
 * Tapping the failure view hides it and loads again: the form (0) or the open picker's list.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final RegisterInfoActivityOld mActivity;
    private final int mWhat;

    EmptyViewClickListener(RegisterInfoActivityOld activity, int what) {
        mActivity = activity;
        mWhat = what;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        // Any non-zero value, not only a picker id, reloads the picker list.
        if (mWhat == 0) {
            mActivity.loadData();
        } else {
            mActivity.loadWheelViewData();
        }
    }
}
