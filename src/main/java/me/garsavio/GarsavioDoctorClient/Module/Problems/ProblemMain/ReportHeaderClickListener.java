/*
 * Opens the wearable report list with no extras when the header is tapped.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportListActivity;

/**
 * The data-report header of the new-problems list's: opens the patients' wearable reports.
 */
class ReportHeaderClickListener implements View.OnClickListener {
    private final MainProblemListNewFragment mFragment;

    ReportHeaderClickListener(MainProblemListNewFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The launch context is whichever activity the fragment is attached to when the tap
        // arrives.
        NV.o(mFragment.getActivity(), WearReportListActivity.class);
    }
}
