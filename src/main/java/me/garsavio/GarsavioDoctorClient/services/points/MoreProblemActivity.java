/*
 * Screen of further problem filters. MoreProblemActivity$$Processor fills its two fields, and
 * onCreate uses the flag to show or hide the unsummarized entry. Each of the four click handlers,
 * reached through the listener classes, passes SimpleProblemListActivity.class to NV.o with a "c3"
 * title string and a "b1" type constant. These are the same keys
 * SimpleProblemListActivity$$Processor reads into mTitle and mType.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_more_problem)
public class MoreProblemActivity extends CYBaseCompatActivity {

    /**
     * False unless the launch extras carry true under this key, since the field has no
     * initializer.
     */
    @IntentArgs(key = "KEY_SHOULD_SHOW_APPEAL_BUTTON")
    boolean mShowUnsummary;

    /**
     * Also the click target for onUnsummaryClick, so hiding it removes that filter from reach.
     */
    @ViewBinding(id = R.id.problem_more_ll_un_summary)
    View mUnsummaryEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.more);

        // mUnsummaryEntry must already be bound here or this throws; a true flag gives VISIBLE,
        // while a missing flag gives GONE.
        mUnsummaryEntry.setVisibility(mShowUnsummary ? View.VISIBLE : View.GONE);
    }

    @ClickResponder(id = R.id.problem_more_ll_un_summary)
    void onUnsummaryClick(View view) {
        // Pairs the un-summary label with PROBLEM_TYPE_NOSUMMARIED, the same type the third tab of
        // ProblemListTabActivity uses.
        NV.o(this, SimpleProblemListActivity.class, "c3", getString(R.string.problem_more_filter_un_summary), "b1", SimpleProblemListFragment.PROBLEM_TYPE_NOSUMMARIED);
    }

    @ClickResponder(id = R.id.problem_more_tv_summary)
    void onSummaryViewClick(View view) {
        // Each handler keeps its title and type in step; changing one without the other gives a
        // list whose title does not match its contents.
        NV.o(this, SimpleProblemListActivity.class, "c3", getString(R.string.summarized_consult), "b1", SimpleProblemListFragment.PROBLEM_TYPE_SUMMARIZED);
    }

    @ClickResponder(id = R.id.problem_more_filter_tv_close)
    void onCloseViewClick(View view) {
        NV.o(this, SimpleProblemListActivity.class, "c3", getString(R.string.closed_consult), "b1", SimpleProblemListFragment.PROBLEM_TYPE_CLOSED);
    }

    @ClickResponder(id = R.id.problem_more_filter_tv_report)
    void onReportViewClick(View view) {
        NV.o(this, SimpleProblemListActivity.class, "c3", getString(R.string.reported_consult), "b1", SimpleProblemListFragment.PROBLEM_TYPE_REPORTED);
    }
}
