/*
 * Lists the signed-in doctor's problems for one assessment type, paged from the server and
 * refreshable by pulling. The type code and the rate arrive as arguments set by
 * MyAssessTabListActivity. Each load builds a query from the doctor id, the type, the start offset
 * and the page size, and tapping a row opens that problem's chat.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.AssessProblemViewHolder;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

public class MyAssessTabListFragment extends CYListFragment {
    /**
     * These codes are sent verbatim as the type query parameter.
     */
    public static final String PROBLEM_TYPE_NOT_SATISFIED = "8";
    public static final String PROBLEM_TYPE_SATISFIED = "7";
    public static final String PROBLEM_TYPE_VERY_SATISFIED = "6";
    public static final String SATISFIED_RATE = "rate";
    private TextView mAssessGoodRate = null;
    private View mAssessRateDetail;
    @IntentArgs(key = "b1")
    String mType = PROBLEM_TYPE_VERY_SATISFIED;
    private CheckedTextView mNotSatisfied = null;
    private CheckedTextView mSatisfied = null;
    private CheckedTextView mVerySatisfied = null;
    @IntentArgs(key = SATISFIED_RATE)
    double mRate = 0.0d;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        getListView().setDividerHeight(0);
        getListView().setRefreshEnabled(true);
        getListView().setLoadMoreEnabled(true);
        getAdapter().addViewHolder(ProblemItem.class, AssessProblemViewHolder.class);
        getListView().setOnItemClickListener(new ProblemItemClickListener());
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Locale.US keeps the %d numbers in ASCII digits whatever the device locale is. Example:
        // start 20 with a page count of 20 for type 6 requests type=6&start_num=20&count=20.
        JsonArrayRequest operation = new JsonArrayRequest(String.format(Locale.US, "/api/clinic/problem/?doc_id=%s&type=%s&start_num=%d&count=%d&sort=1", UserSession.getDocId(), this.mType, Integer.valueOf(start), Integer.valueOf(getPageCount())), ProblemItem.class);
        return operation;
    }

    private class ProblemItemClickListener implements AdapterView.OnItemClickListener {
        private ProblemItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ProblemItem item;
            // The item is read only when parent is non-null, and a null item is ignored; the
            // problem id goes to the chat screen under b2.
            if (parent != null && (item = (ProblemItem) parent.getItemAtPosition(position)) != null) {
                NV.o(MyAssessTabListFragment.this, MyProblemChatActivity.class, "b2", item.mProblemId);
            }
        }
    }
}
