/*
 * Handles taps on the tab's segment buttons. The tapped button's Integer tag becomes the
 * fragment's selected index, the navigation bar moves to it, an analytics event named after the
 * section is logged, and the fragment shows the matching child.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Switches the problem tab between its new, unreplied and replied lists (segment tag 0..2).
 */
class SegmentButtonListener implements View.OnClickListener {
    private final MainProblemListFragment mFragment;

    SegmentButtonListener(MainProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // Tapping the segment that is already selected returns early, so no event is logged and no
        // child is swapped.
        if (index == mFragment.mSelectedIndex) {
            return;
        }
        mFragment.mSelectedIndex = index;
        mFragment.getNavigationBar().setCenterSegementIndex(index);
        // The section name is read after mSelectedIndex changes.
        FlurryAgent.logEvent(mFragment.getSectionName());
        mFragment.showSelectedFragment();
    }
}
