/*
 * Item click handler for the replied-review list. It passes the fragment itself to NV.o, together
 * with the tapped row's problem id and the fragment's getViewFrom() value.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.MyProblemChatActivity;

/**
 * Opens the chat of the tapped problem, telling it the list it came from.
 */
class ReviewRepliedItemClickListener implements AdapterView.OnItemClickListener {
    private final ReviewRepliedProblemListFragment mFragment;

    ReviewRepliedItemClickListener(ReviewRepliedProblemListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Only ReviewRepliedProblem rows lead anywhere; other rows are ignored.
        if (item instanceof ReviewRepliedProblem) {
            // The problem id is paired with the key "b2" and the getViewFrom() value with "ba".
            // The screen receiving them must use the same key strings.
            NV.o(mFragment, MyProblemChatActivity.class, "b2", ((ReviewRepliedProblem) item).getProblemId(),
                    "ba", mFragment.getViewFrom());
        }
    }
}
