/*
 * Turns the issue topic list into a picker. Each ProblemArticle row is drawn by
 * ChooseTopicViewHolder, and a tap toggles that article's mIsSelected flag. getSelectTopics then
 * gathers every flagged article in adapter order. Between taps, the list view's tag holds the last
 * tapped position, so the next tap can clear it.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.problem.ProblemArticle;

@LoginRequired
public class ChooseTopicFragment extends IssueTopicListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so that the adapter from the parent list already exists.
        getAdapter().addViewHolder(ProblemArticle.class, ChooseTopicViewHolder.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's tag holds the position of the previously selected topic
        Integer index = (Integer) parent.getTag();
        // Only a valid earlier position that differs from this tap is cleared. For example, with
        // tag 2 and a tap on row 5, row 2 is unflagged, row 5 flips, and the tag becomes 5. A
        // second tap on the same row skips this step and just flips the row back off.
        if (index != null && index.intValue() >= 0 && index.intValue() != position) {
            ProblemArticle previous = (ProblemArticle) parent.getItemAtPosition(index.intValue());
            if (previous != null) {
                previous.mIsSelected = false;
            }
        }
        ProblemArticle topic = (ProblemArticle) parent.getItemAtPosition(position);
        topic.mIsSelected = !topic.mIsSelected;
        parent.setTag(Integer.valueOf(position));
        // Redraws the rows so each check view picks up the new flag.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    /**
     * Returns an empty list when no article is flagged.
     */
    public ArrayList<ProblemArticle> getSelectTopics() {
        ArrayList<ProblemArticle> list = new ArrayList<>();
        for (int i = 0; i < getAdapter().getCount(); i++) {
            ProblemArticle topic = (ProblemArticle) getAdapter().getItem(i);
            if (topic.mIsSelected) {
                list.add(topic);
            }
        }
        return list;
    }
}
