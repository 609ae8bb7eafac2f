/*
 * Sends an empty-view tap back to the fragment that owns the list, which does the reload.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

/**
 * Tapping the empty new-problems list loads it again.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final MainProblemListNewFragment mFragment;

    EmptyViewClickListener(MainProblemListNewFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both flags are off here; what each one selects is decided inside loadDataList.
        mFragment.loadDataList(false, false);
    }
}
