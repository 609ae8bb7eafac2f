/*
 * Tab switch of RankDetailActivity: records the tapped segment's index as the current type, moves
 * the navigation bar's selection, then redraws or loads.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.view.View;

/**
 * Switches between the ranking and the award results (the segment's tag is its index).
 */
class SegmentButtonClickListener implements View.OnClickListener {
    private final RankDetailActivity mActivity;

    SegmentButtonClickListener(RankDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer for this cast to succeed.
        mActivity.mCurType = (Integer) v.getTag();
        mActivity.getNavigationBar().setCenterSegementIndex(mActivity.mCurType);
        // When data has already loaded, the other tab is drawn from it; a load runs only when
        // nothing has loaded yet.
        if (mActivity.mRankData != null) {
            mActivity.createAdapter();
        } else {
            mActivity.loadData();
        }
    }
}
