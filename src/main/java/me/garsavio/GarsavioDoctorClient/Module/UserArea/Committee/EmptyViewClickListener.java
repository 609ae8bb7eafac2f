/*
 * Retry handler that reloads the expert detail. It does not hide the tapped view;
 * ExpertListListener hides R.id.empty_view when a load succeeds.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.view.View;

/**
 * Tapping the error panel of the expert detail loads it again.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final CommitteeExpertDetailActivity mActivity;

    EmptyViewClickListener(CommitteeExpertDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.loadCommitteeExpertList();
    }
}
