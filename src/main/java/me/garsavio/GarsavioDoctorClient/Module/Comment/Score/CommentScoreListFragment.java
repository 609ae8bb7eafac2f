/*
 * Shows a doctor's comment score history as one block per month. onViewCreated calls loadData,
 * which sends a blocking GET for the logged-in doctor's scores, with a LoadInfoOperation bound to
 * this fragment handling the reply. updateScoreDetail walks the month list of mCommentScoreDetail
 * and appends a block built by parseScoreCell: a month heading, a column title row, one row per
 * score item and a total row.
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment.Score;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.home.comment.CommentScoreDetail;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.fragment_comment_score)
public class CommentScoreListFragment extends CYDoctorNetworkFragment {

    /**
     * Parsed score data; updateScoreDetail draws nothing while it is null.
     */
    CommentScoreDetail mCommentScoreDetail;

    @ViewBinding(id = R.id.fragment_comment_score_layout)
    private LinearLayout mScoreLayout;

    @ViewBinding(id = R.id.fragment_comment_score_tv_total)
    TextView mTotalScoreView;

    private View getItemTitleView() {
        return this.getActivity().getLayoutInflater().inflate(R.layout.cell_comment_score_list_title, null);
    }

    private View getItemTotalView(String totalScore) {
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.cell_comment_score_list_total, null);
        ((TextView) view.findViewById(R.id.cell_comment_score_list_tv_total)).setText(totalScore);
        return view;
    }

    private View getItemView(String tag, String num, String score) {
        LinearLayout linearLayout = (LinearLayout) this.getActivity().getLayoutInflater().inflate(R.layout.cell_comment_score_list, null);
        ((TextView) linearLayout.findViewById(R.id.cell_comment_score_tv_tag)).setText(tag);
        ((TextView) linearLayout.findViewById(R.id.cell_comment_score_tv_num)).setText(num);
        ((TextView) linearLayout.findViewById(R.id.cell_comment_score_tv_score)).setText(score);
        return linearLayout;
    }

    private View getMonthContentView(String monthTitle) {
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.cell_comment_score_list_month, null);
        ((TextView) view.findViewById(R.id.cell_comment_score_list_month_tv_title)).setText(String.format("%s月点评积分", monthTitle));
        return view;
    }

    private void loadData() {
        // The doctor id from UserSession fills the path, so doctor 42 requests
        // /api/doctor/42/problem_review/scores.
        ApiRequest request = new ApiRequest(String.format("/api/doctor/%s/problem_review/scores", UserSession.getDocId()), CommentScoreDetail.class, HttpMethod.GET, new LoadInfoOperation(this));
        // Sent as a blocking operation that shows the loading hint while it runs.
        getScheduler().sendBlockOperation(getActivity(), request, getString(R.string.loading_hint));
    }

    private View parseScoreCell(CommentScoreDetail.MonthScore monthScore) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(getMonthContentView(monthScore.month));
        linearLayout.addView(getItemTitleView());
        // The total is summed here from each item's scoreSum and is not read from the response:
        // items with sums 3 and 5 give a total row of 8.
        int totalScore = 0;
        Iterator iterator = monthScore.monthDetailList.iterator();
        while (iterator.hasNext()) {
            CommentScoreDetail.MonthScore.ScoreItem scoreItem = (CommentScoreDetail.MonthScore.ScoreItem) iterator.next();
            // Each row shows the item's label, how many times it was counted, and its point sum.
            linearLayout.addView(getItemView(scoreItem.scoreContent, Integer.toString(scoreItem.scoreCount), Integer.toString(scoreItem.scoreSum)));
            totalScore += scoreItem.scoreSum;
        }
        linearLayout.addView(getItemTotalView(Integer.toString(totalScore)));
        return linearLayout;
    }

    final void updateScoreDetail() {
        if (this.mCommentScoreDetail != null) {
            // Blocks are appended after any views already in mScoreLayout, and nothing is removed
            // first; months appear in list order.
            Iterator iterator = this.mCommentScoreDetail.monthScoreList.iterator();
            while (iterator.hasNext()) {
                this.mScoreLayout.addView(parseScoreCell((CommentScoreDetail.MonthScore) iterator.next()));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts each time the fragment's view is created.
        loadData();
    }

    @Override
    public void retryLoadingList() {
    }
}
