/*
 * Drives the doctor's review screen on top of ProblemChatActivity. onCreate hides the input bar
 * and posts a DailyStatsRunnable to run after 500 ms. It also requests the next problem, and
 * NextProblemCallback later sets mProblemId, shows the input bar and loads the problem.
 * commitComment posts a support or doubt attitude for mProblemId. CommitCallback passes the
 * returned score back to this class as fragment_comment_new_score, which startAnimation shows as a
 * +N tip. mDaliyBadge holds the day's counts, and updateBadge writes them into the stats views.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.services.TopicDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.message.TopicCardMessage;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.qa.activity.ProblemChatActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.activity_start_comment)
public class StartCommentActivity extends ProblemChatActivity {

    @ViewBinding(id = R.id.input_bottom_bar_fragment)
    protected CommentInputBarFragment mInputBarFragment;

    /**
     * Can arrive ready-made in extra d1. DailyBadgeCallback also replaces it, and updateBadge
     * skips the views while it is null.
     */
    @IntentArgs(key = "d1")
    protected DailyBadge mDaliyBadge;

    @ViewBinding(id = R.id.comment_daily_stats)
    protected View mBadgeView;

    @ViewBinding(id = R.id.comment_daily_stats_tv_operate)
    protected TextView mOperateView;

    @ViewBinding(id = R.id.comment_daily_stats_tv_score)
    protected TextView mScoreView;

    @ViewBinding(id = R.id.comment_empty_layout)
    protected LinearLayout mEmptyView;

    @ViewBinding(id = R.id.comment_animation_tip)
    protected TextView mAnimationTipView;

    /**
     * Stays 0 unless the score extra was passed, and startAnimation only acts on positive values.
     */
    @IntentArgs(key = "fragment_comment_new_score")
    protected int mNewScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mAdapter.setIsShowUserPortrait(false);
        // Hidden until NextProblemCallback finds a problem to review.
        this.mInputBarFragment.getView().setVisibility(View.GONE);

        this.setTitle(getString(R.string.comment));
        loadNumbers();
        loadReviewProblem();
        this.mInputBarFragment.setOnProblemCommentListener(new CommentInputListener(this));
    }

    protected void loadNumbers() {
        // The no-argument Handler uses the looper of the calling thread, here the main thread in
        // onCreate, so the runnable runs there after a 500 ms delay.
        new Handler().postDelayed(new DailyStatsRunnable(this), 500);
    }

    final void updateBadge() {
        if (this.mDaliyBadge != null) {
            // For example, operate 3 gives 今天已看3题. Support 2, doubt 1 and score 5 give 赞同2 质疑1
            // 积分5.
            mOperateView.setText(String.format("今天已看%d题", this.mDaliyBadge.operate));
            mScoreView.setText(String.format("赞同%d 质疑%d 积分%d", this.mDaliyBadge.support, this.mDaliyBadge.doubt, this.mDaliyBadge.score));
        }
    }

    @Override
    protected void loadProblemDetail() {
        // Loading is skipped until mProblemId is set, so calls made before the next-problem reply
        // do nothing.
        if (!TextUtils.isEmpty(mProblemId)) {
            super.loadProblemDetail();
        }
    }

    protected void commitComment(boolean isSupport, String content) {
        // Checks run in order: a problem must be loaded first. A doubt then needs at least 20
        // characters of content, so 19 characters are refused and 20 pass. A support has no length
        // rule.
        if (TextUtils.isEmpty(this.mProblemId)) {
            this.showToast("暂无当前问题");
        } else if (!isSupport && content.length() < 20) {
            this.showToast("补充意见需要20个字以上");
        } else {
            String[] params = null;
            String url = String.format("/api/doctor/%s/problem_review/commit", UserSession.getDocId());
            // Params are flat key/value pairs. Empty content leaves out the content pair, so a
            // support without text sends only attitude=s and problem_id.
            if (TextUtils.isEmpty(content)) {
                params = new String[]{"attitude", isSupport ? "s" : "d", "problem_id", this.mProblemId};
            } else {
                params = new String[]{"attitude", isSupport ? "s" : "d", "content", content, "problem_id", this.mProblemId};
            }
            NetworkOperation requester = new ObjectRequest(url, CommitResponse.class, params, HttpMethod.POST, new CommitCallback(this));
            // The request is sent through the scheduler with this activity as owner and the 正在提交
            // text as its hint.
            this.getScheduler().sendBlockOperation(this, requester, "正在提交");
        }
    }

    protected void loadReviewProblem() {
        // With no doctor id, the activity for action me.garsavio.force.login is started instead of
        // loading a problem.
        if (TextUtils.isEmpty(UserSession.getDocId())) {
            this.showToast("您的账户存在安全隐患，需要重新登录");
            Intent loginIntent = new Intent("me.garsavio.force.login");
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(loginIntent);
        } else {
            String url = String.format("/api/doctor/%s/problem_review/next", UserSession.getDocId());
            NetworkOperation networkOperation = new ObjectRequest(url, NextProblemResponse.class, new NextProblemCallback(this));
            this.getScheduler().sendBlockOperation(this, networkOperation, "加载中");
        }
    }

    public void startAnimation() {
        // A positive score is shown as text right away, for example 5 becomes +5.
        // TipAnimationRunnable is posted 800 ms later on the calling thread's looper.
        if (mNewScore > 0) {
            mAnimationTipView.setText(String.format("+%d", mNewScore));
            new Handler().postDelayed(new TipAnimationRunnable(this), 800);
        }
    }

    @Override
    protected void onViewTopic(TopicCardMessage topicCardMessage) {
        // Overrides the parent's topic-card handling. The topic id goes under ARG_ID, and
        // key_editable and key_is_mine are both false, along with TopicDetailActivity.class.
        NV.o(this, TopicDetailActivity.class, "ARG_ID", topicCardMessage.getTopicID(), "key_editable", false, "key_is_mine", false);
    }

    /**
     * Commit reply. CommitCallback reads score from it and passes the value on as
     * fragment_comment_new_score.
     */
    public static class CommitResponse extends JsonModel {
        @JsonField(key = "score")
        public int score;
    }

    /**
     * Next-problem reply. A missing or empty problem_id means there is nothing to review.
     */
    public static class NextProblemResponse extends JsonModel {
        @JsonField(key = "problem_id")
        public String problemId;
    }

    /**
     * Daily counters shown by updateBadge. They come in through extra d1 or through
     * DailyBadgeCallback.
     */
    public static class DailyBadge extends JsonModel {
        @JsonField(key = "operate")
        public int operate;
        @JsonField(key = "support")
        public int support;
        @JsonField(key = "doubt")
        public int doubt;
        @JsonField(key = "score")
        public int score;
    }
}
