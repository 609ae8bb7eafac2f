/*
 * Starts MyProblemListActivity from the fragment's activity, passing 10 under b1 as the list type.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage.MyProblemListActivity;

/**
 * Opens the closed-problems list (problem list type 10).
 */
class ClosedHeaderClickListener implements View.OnClickListener {
    private final MainProblemListAnsweredFragment mFragment;

    ClosedHeaderClickListener(MainProblemListAnsweredFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NV.o(mFragment.getActivity(), MyProblemListActivity.class, "b1", 10);
    }
}
