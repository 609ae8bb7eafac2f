/*
 * Runs the comment home screen: it shows three count badges and opens a score screen, three list
 * screens and a start-commenting screen. Each time the fragment resumes it requests the badge
 * counts for the signed-in doctor and hands the result to a BadgesLoadListener holding this
 * fragment. updateBadge draws the counts from the shared CommentBadge instance. Every click
 * handler except the score one records a tracking event before navigating, and the three list
 * entries pass a type string under key "b1".
 */
package me.garsavio.GarsavioDoctorClient.Module.Comment;

import me.garsavio.GarsavioDoctorClient.home.comment.CommentListFragment;

import me.garsavio.GarsavioDoctorClient.home.comment.StartCommentActivity;

import me.garsavio.GarsavioDoctorClient.home.comment.CommentListActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.home.comment.CommentScoreActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.comment.CommentBadge;
import me.garsavio.support.base.EventTracker;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.fragment_comment_home)
public class CommentHomeFragment extends CYDoctorNetworkFragment {

    /**
     * Count badges for the agree, question and commented entries; each stays hidden until its
     * count is positive.
     */
    @ViewBinding(id = R.id.fragment_comment_home_tv_agree_badge)
    private TextView mAgreeBadgeView;

    @ViewBinding(id = R.id.fragment_comment_home_tv_question_badge)
    private TextView mQuestionBadgeView;

    @ViewBinding(id = R.id.fragment_comment_home_tv_commented_badge)
    private TextView mCommentedBadgeView;

    /**
     * Builds the badges path from the current doctor id and asks for a CommentBadge response. The
     * listener gets this fragment so the result can be shown here. The request goes out on the
     * fragment's scheduler.
     */
    protected void loadBadges() {
        String url = String.format("/api/doctor/%s/problem_review/badges", UserSession.getDocId());
        ApiRequest req = new ApiRequest(url, CommentBadge.class, new BadgesLoadListener(this));
        req.sendOperation(getScheduler());
    }

    /**
     * Intentionally empty: the screen has no list to reload, and badges are reloaded on resume
     * instead.
     */
    @Override
    public void retryLoadingList() {
        /*do nothing.*/
    }

    /**
     * Reads the counts from the shared CommentBadge instance, so it shows whatever was last
     * stored there. A count of zero or less hides its badge. The text is still set, so the badge
     * is already correct if a later count turns positive.
     */
    final void updateBadge() {
        int agreeCount = CommentBadge.getInstance().support;
        int questionCount = CommentBadge.getInstance().doubt;
        int commentedCount = CommentBadge.getInstance().reviewed;

        mAgreeBadgeView.setVisibility(agreeCount > 0 ? View.VISIBLE: View.GONE);
        mQuestionBadgeView.setVisibility(questionCount > 0 ? View.VISIBLE: View.GONE);
        mCommentedBadgeView.setVisibility(commentedCount > 0 ? View.VISIBLE: View.GONE);

        mAgreeBadgeView.setText(Integer.toString(agreeCount));
        mQuestionBadgeView.setText(Integer.toString(questionCount));
        mCommentedBadgeView.setText(Integer.toString(commentedCount));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the counts refresh after the doctor returns from any of the
        // screens opened below.
        loadBadges();
    }

    @ClickResponder(id = R.id.fragment_comment_home_layout_score)
    private void onScoreClick(View v) {
        // The only entry that records no tracking event.
        NV.o(this, CommentScoreActivity.class);
    }

    @ClickResponder(id = R.id.fragment_comment_home_layout_agree)
    private void onAgreeClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("Doctor_点我赞同的问题");
        // The strings "fragment_comment_agree", "fragment_comment_question" and
        // "fragment_comment_commented" sent under "b1" are the values CommentListActivity and
        // CommentListFragment in this package compare mType against.
        NV.o(this, CommentListActivity.class, "b1", "fragment_comment_agree");
    }

    @ClickResponder(id = R.id.fragment_comment_home_layout_question)
    private void onQuestionClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("Doctor_点我质疑的问题");
        NV.o(this, CommentListActivity.class, "b1", "fragment_comment_question");
    }

    @ClickResponder(id = R.id.fragment_comment_home_layout_commented)
    private void onCommentedClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("Doctor_点我被点评的问题");
        NV.o(this, CommentListActivity.class, "b1", "fragment_comment_commented");
    }

    @ClickResponder(id = R.id.fragment_comment_home_layout_start)
    private void onCommentClick(View v) {
        EventTracker.getInstance(getActivity()).addEvent("Doctor_去点评入口");
        NV.o(this, StartCommentActivity.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set after super.onViewCreated, once the navigation bar exists.
        getNavigationBar().setTitle(getString(R.string.comment));
    }

}
