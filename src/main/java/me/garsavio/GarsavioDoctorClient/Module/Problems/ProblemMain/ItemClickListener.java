/*
 * One listener class serves two lists, and the constructor used decides which field is set while
 * the other stays null. An instance built with the adapter answers through onClick, which finds
 * the row's item on its name view. An instance built with the fragment answers through
 * onItemClick, which asks the AdapterView for the item at the tapped position and picks the screen
 * by the item's class. Each instance has to be registered for the callback its constructor was
 * made for.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallDetailActivity;
import me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall.EmergencyCallInfo;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.qa.activity.MyProblemChatActivity;

/**
 * A reservation row of the old phone list: opens its order page (the row's item is the tag of its
 * name view). A row of the new-problems list: a problem opens its chat, a quick phone call its
 * detail.
 */
class ItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final PhoneProblemAdapterOld mAdapter;
    private final MainProblemListNewFragment mFragment;

    /**
     * Old phone list form: row taps arrive through onClick and need mAdapter for its context.
     */
    ItemClickListener(PhoneProblemAdapterOld adapter) {
        mAdapter = adapter;
        mFragment = null;
    }

    /**
     * New-problems list form: row taps arrive through onItemClick, and the fragment's activity is
     * the launch context.
     */
    ItemClickListener(MainProblemListNewFragment fragment) {
        mAdapter = null;
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View name = v.findViewById(R.id.problemlist_textview_name);
        // A row with no name view is ignored, and OrderDetailOpener also drops any tag that is not
        // a ProblemItem.
        if (name != null) {
            OrderDetailOpener.open(mAdapter, name.getTag());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items of any other type match neither branch and open nothing.
        if (item instanceof ProblemItem) {
            NV.o(mFragment.getActivity(), MyProblemChatActivity.class, "b2", ((ProblemItem) item).getProblemId());
        } else if (item instanceof EmergencyCallInfo) {
            NV.o(mFragment.getActivity(), EmergencyCallDetailActivity.class, "d2", ((EmergencyCallInfo) item).mId);
        }
    }
}
