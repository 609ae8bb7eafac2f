/*
 * Opens the problem list of the user named in a row. The item comes from the tapped view's tag,
 * and the context comes from the adapter at tap time.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.home.problems.userproblems.UserProblemListActivity;

/**
 * The user's name in a row (tagged with the row's item): opens that user's problem list.
 */
class ProblemNameClickListener implements View.OnClickListener {
    private final MyProblemListAdapter mAdapter;

    ProblemNameClickListener(MyProblemListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The context reference is read on every tap. A null result, or a tag that is not a
        // ProblemItem, makes the tap do nothing.
        Context context = mAdapter.mContext.get();
        if (context != null && v.getTag() instanceof ProblemItem) {
            ProblemItem item = (ProblemItem) v.getTag();
            NV.o(context, UserProblemListActivity.class, "b8", item.getUserId(), "b9", item.getUsername());
        }
    }
}
