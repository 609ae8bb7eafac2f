/*
 * Forwards the tap straight to the fragment's forceReload, with no checks of its own.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems;

import android.view.View;

/**
 * Tapping the empty hint loads the list again.
 */
class EmptyViewClickListener implements View.OnClickListener {
    private final BaseProblemListFragment mFragment;

    EmptyViewClickListener(BaseProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        mFragment.forceReload();
    }
}
