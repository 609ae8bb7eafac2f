/*
 * Same logic as OldProblemItemClickListener but bound to any support Fragment, which NV.o uses to
 * open MyProblemChatActivity with the problem id under b2.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.Problem;
import me.garsavio.qa.activity.MyProblemChatActivity;

/**
 * Opens the chat of the tapped problem; header and footer rows are not problems and do nothing.
 */
class ProblemItemClickListener implements AdapterView.OnItemClickListener {
    private final Fragment mFragment;

    ProblemItemClickListener(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Going through the parent keeps header rows in the position count; the instanceof test
        // skips header, footer and null items.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Problem) {
            NV.o(mFragment, MyProblemChatActivity.class, "b2", ((Problem) item).getProblemId());
        }
    }
}
