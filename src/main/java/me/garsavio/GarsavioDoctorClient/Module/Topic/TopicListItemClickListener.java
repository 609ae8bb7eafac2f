/*
 * Looks up the tapped row's item and, when it is a ProblemArticle, passes its mID as a string to
 * NV.o with the fragment and TopicDetailActivity.
 */
package me.garsavio.GarsavioDoctorClient.Module.Topic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.my.services.TopicDetailActivity;
import me.garsavio.problem.ProblemArticle;

/**
 * Opens the tapped topic in the topic detail screen (extra "ARG_ID", the id as text).
 */
class TopicListItemClickListener implements AdapterView.OnItemClickListener {
    private final TopicListFragment mFragment;

    TopicListItemClickListener(TopicListFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the adapter view, so positions line up even with header
        // rows.
        Object item = parent.getItemAtPosition(position);
        // Items of other types, and null, are ignored.
        if (item instanceof ProblemArticle) {
            // Concatenating with "" sends the id as text, e.g. 42 becomes "42".
            NV.o(mFragment, TopicDetailActivity.class, "ARG_ID", "" + ((ProblemArticle) item).mID);
        }
    }
}
