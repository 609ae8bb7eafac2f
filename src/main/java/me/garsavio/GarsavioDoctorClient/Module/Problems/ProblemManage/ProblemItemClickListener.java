/*
 * Opens a problem's chat from a row tap. The row view is searched for its name view, whose tag
 * carries the ProblemItem, and the problem id is sent to the chat screen under key b2.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.qa.activity.MyProblemChatActivity;

/**
 * A problem row: opens the problem's chat. The row's item is the tag of its name view.
 */
class ProblemItemClickListener implements View.OnClickListener {
    private final MyProblemListAdapter mAdapter;

    ProblemItemClickListener(MyProblemListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Context context = mAdapter.mContext.get();
        View name = v.findViewById(R.id.problemlist_textview_name);
        // All three checks must pass. A missing context, a row without a name view, or a tag of
        // another type makes the tap open nothing.
        if (context != null && name != null && name.getTag() instanceof ProblemItem) {
            NV.o(context, MyProblemChatActivity.class, "b2", ((ProblemItem) name.getTag()).getProblemId());
        }
    }
}
