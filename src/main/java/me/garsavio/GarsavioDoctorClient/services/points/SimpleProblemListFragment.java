/*
 * Paged list of problems of one type for the doc id from UserSession. mType, filled from the "b1"
 * argument, picks the type code sent to the server. getLoadDataWebOperation is given a start
 * offset and builds the request, whose JSON array is parsed into ProblemItem rows drawn by
 * TagProblemViewHolder. Tapping a row passes its problem id to NV.o with
 * MyProblemChatActivity.class.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.TagProblemViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class SimpleProblemListFragment extends CYListFragment<ProblemItem> {

    /**
     * Server type codes placed in the type query parameter; the tabs and the more screen pass one
     * of these under "b1".
     */
    public static final String PROBLEM_TYPE_UNREPILED = "1";
    public static final String PROBLEM_TYPE_NOSUMMARIED = "NOT_SUMMARY";
    public static final String PROBLEM_TYPE_SUMMARIZED = "HAS_SUMMARY";
    public static final String PROBLEM_TYPE_CLOSED = "A";
    public static final String PROBLEM_TYPE_REPORTED = "HAS_PEND";
    public static final String PROBLEM_TYPE_REPLIED = "9";

    /**
     * Stays "1" (unreplied) when no "b1" argument or a null value is supplied.
     */
    @IntentArgs(key = "b1")
    String mType = PROBLEM_TYPE_UNREPILED;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the row holder before any data arrives, so loaded ProblemItem rows have a view
        // holder to draw them.
        getAdapter().addViewHolder(ProblemItem.class, TagProblemViewHolder.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than once in onCreate refreshes the list each time the fragment
        // returns to the foreground.
        loadingData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDividerHeight(0);
        getListView().setRefreshEnabled(true);
        getListView().setLoadMoreEnabled(true);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        UserSession.getUser(getActivity());
        // Locale.US keeps %d in ASCII digits on any device locale. Example: the summarized list
        // with start 20 and a page count of 20 ends type=HAS_SUMMARY&start_num=20&count=20&sort=1.
        String urlString = String.format(Locale.US, "/api/clinic/problem/?"
                + "doc_id=%s&" + "type=%s&"
                + "start_num=%d&" + "count=%d"
                + "&sort=1", UserSession.getDocId(), mType, start, getPageCount());
        return new JsonArrayRequest(urlString, ProblemItem.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProblemItem item = (ProblemItem) parent.getItemAtPosition(position);
        NV.o(this, MyProblemChatActivity.class, "b2", item.mProblemId);
    }
}
