/*
 * Handles taps on the segment buttons by keying each segment's adapter with the problem type plus
 * the segment index, so switching keeps the rows each segment already loaded.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.view.View;

/**
 * Switches the segment (tag 0..2): each segment has its own adapter, so the switch shows that list
 * and loads it when it is still empty.
 */
class SegmentButtonListener implements View.OnClickListener {
    private final MyProblemListFragment mFragment;

    SegmentButtonListener(MyProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index == mFragment.mSelectedIndex) {
            // Tapping the segment that is already selected leaves adapter and data untouched.
            return;
        }
        mFragment.mSelectedIndex = index;
        mFragment.getNavigationBar().setCenterSegementIndex(index);
        // Boxed to Object so the same key both fetches the adapter here and tells loadData which
        // list to fill.
        Object tag = mFragment.mProblemType + index;
        mFragment.mCommonListView.getListView().setAdapter(mFragment.getAdapter(tag));
        // An empty adapter starts a load for this key. Otherwise the cached rows are shown and the
        // empty view is hidden.
        if (mFragment.getAdapter(tag).getItemCount() == 0) {
            mFragment.loadData(false, true, tag);
        } else {
            mFragment.showEmpty(false);
        }
    }
}
