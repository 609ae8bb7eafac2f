package me.garsavio.GarsavioDoctorClient.Module.Comment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat.ProblemChatActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;

/**
 * Reuses the problem chat screen to show one problem at a time for review. The bottom fragment
 * collects agree, question or skip.
 */
@ContentView(id = R.layout.activity_start_comment)
public class StartCommentActivity extends ProblemChatActivity {
    @ViewBinding(id = R.id.comment_empty_layout)
    LinearLayout mEmptyView;

    @ViewBinding(id = R.id.comment_daily_stats)
    View mBadgeView;

    @ViewBinding(id = R.id.comment_daily_stats_tv_operate)
    private TextView mOperateView;

    @ViewBinding(id = R.id.comment_daily_stats_tv_score)
    private TextView mScoreView;

    @ViewBinding(id = R.id.input_bottom_bar_fragment)
    CommentInputBottomFragment mInputBottomFragment;

    @IntentArgs(key="fragment_comment_new_score")
    private int mNewScore;

    @ViewBinding(id = R.id.comment_animation_tip)
    TextView mAnimationTipView;

    @IntentArgs(key="d1")
    DailyBadgeStats mDaliyBadge;


    /**
     * Daily totals passed in under the "d1" extra; updateBadge only reads them.
     */
    public static class DailyBadgeStats extends JsonModel {


        @JsonField(key="operate")
        public int operate;

        @JsonField(key="score")
        public int score;

        @JsonField(key="doubt")
        public int doubt;

        @JsonField(key="support")
        public int support;

    }

    /**
     * The Handler binds to the thread calling this, so updateBadge runs on it 500 ms later.
     */
    protected void loadNumbers() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateBadge();
            }
        }, 500);
    }

    public static class ScoreResponse extends JsonModel {
        @JsonField(key="score")
        public int score;
    }

    /**
     * With no current problem id, only a toast is shown and nothing is sent. Attitude "s" means
     * agree and "d" means question. "content" is added only when the comment is non-empty; an
     * agree-skip passes null. The reply is parsed as ScoreResponse.
     */
    protected void commitComment(boolean isAgree, String comment) {
        if (TextUtils.isEmpty(mProblemId)) {
            showToast("暂无当前问题");
            return;
        }

        String url = String.format("/api/doctor/%s/problem_review/commit", UserManager.getDocId());
        ApiRequest req = null;

        if (TextUtils.isEmpty(comment)) {
            if (isAgree) {
                req = new ApiRequest(url, ScoreResponse.class, new String[] {
                        "attitude", "s",
                        "problem_id", mProblemId
                }, HttpMethod.POST, new CommitCommentCallback(this));
            } else {
                req = new ApiRequest(url, ScoreResponse.class, new String[] {
                        "attitude", "d",
                        "problem_id", mProblemId
                }, HttpMethod.POST, new CommitCommentCallback(this));
            }
        } else {
            if (isAgree) {
                req = new ApiRequest(url, ScoreResponse.class, new String[] {
                                "attitude", "s",
                                "content", comment,
                                "problem_id", mProblemId
                        }, HttpMethod.POST, new CommitCommentCallback(this));
            } else {
                req = new ApiRequest(url, ScoreResponse.class, new String[] {
                                "attitude", "d",
                                "content", comment,
                                "problem_id", mProblemId
                        }, HttpMethod.POST, new CommitCommentCallback(this));
            }
        }

        // Blocking send, so the user cannot act again while the commit is in flight.
        getScheduler().sendBlockOperation(this, req, "正在提交");
    }

    public static class NextProblemResponse extends JsonModel {
        @JsonField(key="problem_id")
        public String problemId;
    }


    /**
     * Asks for the next problem id to review; NextProblemCallback handles the reply.
     */
    protected void loadReviewProblem() {
        String url = String.format("/api/doctor/%s/problem_review/next", UserManager.getDocId());
        ApiRequest req = new ApiRequest(url, NextProblemResponse.class, new NextProblemCallback(this));
        getScheduler().sendBlockOperation(this, req, "加载中");

    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The input bar starts hidden. It must be made visible elsewhere before any attitude can
        // be chosen.
        mInputBottomFragment.getView().setVisibility(View.GONE);

        getNavigationBar().setTitle(getString(R.string.comment));

        loadNumbers();
        loadReviewProblem();

        // Skip loads the next problem without committing. A comment goes through commitComment.
        mInputBottomFragment.setOnProblemCommentListener(new CommentInputBottomFragment.ProblemCommentListener() {
            @Override
            public void onNext() {
                loadReviewProblem();
            }

            @Override
            public void onComment(boolean isAgree, String content) {
                commitComment(isAgree, content);
            }
        });

    }

    /**
     * Skips the detail load while no problem id is known, for example before the first next
     * request returns.
     */
    @Override
    protected void loadProblemDetail() {
        if (!TextUtils.isEmpty(mProblemId)) {
            super.loadProblemDetail();
        }
    }

    // Shows the gained score and lets it float away after a short delay
    public void startAnimation() {
        // mNewScore comes from the "fragment_comment_new_score" extra. Zero or less shows no tip
        // and does not refresh the stats.
        if (mNewScore > 0) {
            mAnimationTipView.setText(String.format("+%d", mNewScore));
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Starts 800 ms after the call, then rises 300 px while fading from
                            // opaque to clear over 800 ms, so it ends about 1600 ms after the
                            // call.
                            ObjectAnimator.ofPropertyValuesHolder(mAnimationTipView,
                                    PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(1f, -300)),
                                    PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(1f, 0f)))
                                    .setDuration(800).start();
                            updateBadge();
                        }
                    }, 800
            );
        }
    }

    final void updateBadge() {

        // Without passed-in stats, both views keep their layout text. For example, operate 5,
        // support 3, doubt 2 and score 10 give "今天已看5题" and "赞同3 质疑2 积分10".
        if (mDaliyBadge != null) {
            int operate = mDaliyBadge.operate;
            int score = mDaliyBadge.score;
            int doubt = mDaliyBadge.doubt;
            int support = mDaliyBadge.support;
            mOperateView.setText(String.format("今天已看%d题", operate));
            mScoreView.setText(String.format("赞同%d 质疑%d 积分%d", support, doubt, score));
        }

    }
}
