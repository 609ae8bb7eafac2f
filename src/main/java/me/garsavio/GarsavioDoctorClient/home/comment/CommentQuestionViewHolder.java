/*
 * Fills one review row from a ProblemReviewInfo. It shows the patient's first question and the
 * doctor's own review, or a placeholder string when there is none. A feedback label's text and
 * background depend on userFeedback, and a badge shows new feedback. The last-modified date is
 * also shown. setData sets the visible state of every view on each call, so a reused row keeps
 * nothing from the item it showed before.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CommentQuestionViewHolder extends G7ViewHolder<ProblemReviewInfo> {

    @ViewBinding(id = R.id.cell_comment_question_tv_problem_detail)
    protected TextView mProblemDetailView;

    @ViewBinding(id = R.id.cell_comment_question_tv_new_badge)
    protected TextView mBadgeView;

    @ViewBinding(id = R.id.cell_comment_question_tv_reply)
    protected TextView mReplyView;

    @ViewBinding(id = R.id.cell_comment_question_tv_time)
    protected TextView mTimeView;

    @ViewBinding(id = R.id.cell_comment_question_tv_attitude)
    protected TextView mAttitudeView;

    @Override
    public int getViewLayout(ProblemReviewInfo problemReviewInfo) {
        return R.layout.cell_comment_question_list;
    }

    @Override
    protected void setData(Context context, ProblemReviewInfo problemReviewInfo) {
        mProblemDetailView.setText("患者首问内容：" + problemReviewInfo.ask);
        // An empty or null myReview shows the comment_question_item_no_comment string instead of
        // the prefixed review text.
        mReplyView.setText(TextUtils.isEmpty(problemReviewInfo.myReview) ? context.getString(R.string.comment_question_item_no_comment) : "我的点评：" + problemReviewInfo.myReview);
        if (!TextUtils.isEmpty(problemReviewInfo.userFeedback)) {
            mAttitudeView.setVisibility(View.VISIBLE);
            // The check is a substring test. Feedback containing uf gets the helpful text and
            // background, and any other non-empty value gets the other pair.
            if (problemReviewInfo.userFeedback.contains("uf")) {
                mAttitudeView.setText("有帮助");
                mAttitudeView.setBackgroundResource(R.drawable.comment_question_item_helpful_tip_bg);
            } else {
                mAttitudeView.setText("没有帮助");
                mAttitudeView.setBackgroundResource(R.drawable.comment_question_item_helpless_tip_bg);
            }
        } else {
            mAttitudeView.setVisibility(View.GONE);
        }

        // The badge tracks newFeedback on every bind, so it disappears once the flag is false.
        mBadgeView.setVisibility(problemReviewInfo.newFeedback ? View.VISIBLE : View.GONE);

        Calendar calendar = Calendar.getInstance();
        // lastModifiedTime is treated as epoch milliseconds and formatted as yyyy.MM.dd in the
        // device's default time zone and locale.
        calendar.setTimeInMillis(problemReviewInfo.lastModifiedTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        mTimeView.setText(dateFormat.format(calendar.getTime()));
        // Applies the same rule as the branch above: the label is hidden exactly when userFeedback
        // is empty.
        mAttitudeView.setVisibility(TextUtils.isEmpty(problemReviewInfo.userFeedback) ? View.GONE : View.VISIBLE);
    }
}
