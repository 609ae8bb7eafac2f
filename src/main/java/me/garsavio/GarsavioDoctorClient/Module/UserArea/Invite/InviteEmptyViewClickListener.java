/*
 * Retry handler for the invite screen. The tapped view is hidden before loadData, so a new failure
 * can show it again.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import android.view.View;

/**
 * Tapping the failure view hides it and loads again.
 */
class InviteEmptyViewClickListener implements View.OnClickListener {
    private final InviteIndexActivity mActivity;

    InviteEmptyViewClickListener(InviteIndexActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        mActivity.loadData();
    }
}
