/*
 * Opens the phone inquiry list with no extras, using the fragment's current activity as the launch
 * context.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneProblemListActivity;

/**
 * The "电话咨询" button of the default list: opens the phone inquiries.
 */
class ConsultClickListener implements View.OnClickListener {
    /**
     * Held only so its activity can be reached when the tap arrives.
     */
    private final MyProblemListFragment mFragment;

    ConsultClickListener(MyProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NV.o(mFragment.getActivity(), PhoneProblemListActivity.class);
    }
}
