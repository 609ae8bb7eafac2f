/*
 * Shows the doctor's review score breakdown. onCreate sets the title and starts a blocking GET of
 * the scores endpoint for the current doctor id, parsed as CommentScoreDetail. The response goes
 * to a CommentScoreCallback, which receives this activity in both of its arguments.
 * getMonthScoreView builds one vertical section per month: a title, a header, one row per score
 * item and a closing total row. It is package-visible, so callers outside this class can add the
 * returned views themselves.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.activity_comment_score)
public class CommentScoreActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.fragment_comment_score_tv_total)
    protected TextView mTotalScoreView;

    @ViewBinding(id = R.id.fragment_comment_score_layout)
    protected LinearLayout mScoreLayout;

    CommentScoreDetail mCommentScoreDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.comment_score);
        this.loadData();
    }

    private void loadData() {
        String url = String.format("/api/doctor/%s/problem_review/scores", UserSession.getDocId());
        NetworkOperation operation = new ObjectRequest(url, CommentScoreDetail.class, HttpMethod.GET, new CommentScoreCallback(this, this));
        // The loading_hint string is handed to the scheduler together with the request, and this
        // activity is passed as its owner.
        this.getScheduler().sendBlockOperation(this, operation, this.getString(R.string.loading_hint));
    }

    final View getMonthScoreView(CommentScoreDetail.MonthScore monthScore) {
        // Each section spans the full width and is as tall as its rows, since the children below
        // are stacked vertically inside it.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Inflating with a null parent drops the layout_ attributes of the XML root. Each child
        // then gets the default params of the LinearLayout it is added to.
        TextView titleView = (TextView) getLayoutInflater().inflate(R.layout.comment_score_list_group_title, null);
        // The month value is inserted as text. For example, month 3 gives the title 3月点评积分.
        titleView.setText(String.format("%s月点评积分", monthScore.month));
        linearLayout.addView(titleView);

        View headerLayout = getLayoutInflater().inflate(R.layout.comment_score_list_group_header, null);
        linearLayout.addView(headerLayout);

        // The section total is the sum of scoreSum over the items; scoreCount is not included.
        // Items with sums 5 and 3 give 8, and an empty list gives 0.
        int total = 0;
        for (CommentScoreDetail.MonthScore.ScoreItem scoreItem : monthScore.monthDetailList) {
            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.cell_comment_score_list, null);
            TextView tagView = (TextView) itemLayout.findViewById(R.id.cell_comment_score_tv_tag);
            tagView.setText(scoreItem.scoreContent);
            TextView countView = (TextView) itemLayout.findViewById(R.id.cell_comment_score_tv_num);
            // Prefixing with "" turns the int into a String. Passing the raw int to setText would
            // be read as a string resource id.
            countView.setText("" + scoreItem.scoreCount);
            TextView scoreView = (TextView) itemLayout.findViewById(R.id.cell_comment_score_tv_score);
            scoreView.setText("" + scoreItem.scoreSum);

            linearLayout.addView(itemLayout);

            total += scoreItem.scoreSum;
        }

        View totalLayout = getLayoutInflater().inflate(R.layout.comment_score_list_total, null);
        TextView totalView = (TextView) totalLayout.findViewById(R.id.cell_comment_score_list_tv_total);
        totalView.setText("" + total);
        linearLayout.addView(totalLayout);

        return linearLayout;
    }
}
