/*
 * Opens the quick phone call list, using the tab fragment's activity as the launch context.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallListActivity;

/**
 * The "快捷电话" button of the problem tab: opens the quick phone calls.
 */
class RightButtonListener implements View.OnClickListener {
    /**
     * This is the tab fragment, not the new-problems one; it is held only to reach its activity.
     */
    private final MainProblemListFragment mFragment;

    RightButtonListener(MainProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NV.o(mFragment.getActivity(), EmergencyCallListActivity.class);
    }
}
