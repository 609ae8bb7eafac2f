/*
 * Renders one problem row: the asker's name, the time, the question title and a type or price
 * label, using cell_base_problem_list for every item. setData picks the label through a chain of
 * cases: outpatient first, then online referral, then a priced or directed problem. Otherwise it
 * uses a points label that depends on mDistribute and mScoreScaler.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Date;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.foundation.utils.DateUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class BaseProblemViewHolder extends G7ViewHolder<ProblemItem> {

    @ViewBinding(id = R.id.problemlist_textview_name)
    protected TextView mNameView;

    @ViewBinding(id = R.id.problemlist_textview_time)
    protected TextView mTimeView;

    @ViewBinding(id = R.id.cell_problem_tv_problem_content)
    protected TextView mQuestionView;

    @ViewBinding(id = R.id.cell_problem_tv_type)
    protected TextView mPriceLabel;

    @ViewBinding(id = R.id.problemlist_tv_qatag)
    protected TextView mTagView;


    @Override
    public int getViewLayout(ProblemItem item) {
        return R.layout.cell_base_problem_list;
    }

    @Override
    protected void setData(Context context, ProblemItem item) {
        mNameView.setText(item.mUsername);
        // The item is stored as the name view's tag, so code holding only that view can get back
        // the row's ProblemItem.
        mNameView.setTag(item);
        // When mTimeMs is present, it is parsed as epoch milliseconds and formatted by
        // DateUtils.getRelativeDateRepresentation. A non-numeric value throws
        // NumberFormatException. Otherwise mTime is shown as it is.
        if (!TextUtils.isEmpty(item.mTimeMs)) {
            String time = DateUtils.getRelativeDateRepresentation(new Date(Long.parseLong(item.mTimeMs)));
            mTimeView.setText(time);
        } else {
            mTimeView.setText(item.mTime);
        }
        mQuestionView.setText(item.mProblemTitle);
        if (item.isOutpatient()) {
            mPriceLabel.setText(context.getString(R.string.outpatient_reserver_problem));
        } else if (item.mIsOnlineReferral) {
            mPriceLabel.setText(context.getString(R.string.online_referral_problem));
        } else {
            // A price above zero, or a zero price on a problem asked directly to this user, shows
            // the amount with 元. The directed suffix is added when mAskedToMe is set, so mPrice 5
            // with mAskedToMe true gives "5元 | 特约问题". A negative price falls through to the points
            // labels.
            if (item.mPrice > 0 || (item.mPrice == 0 && item.mAskedToMe)) {
                mPriceLabel.setText("" + String.format("%d元", item.mPrice) + (item.mAskedToMe ? " | 特约问题" : ""));
            } else {
                // A non-null mDistribute picks the problem-type strings, and null picks the
                // others. In either branch a positive mScoreScaler is put in front as a number;
                // for example, 3 gives "3" followed by the x_times string.
                if (item.mDistribute != null) {
                    if (item.mScoreScaler > 0) {
                        mPriceLabel.setText(item.mScoreScaler + context.getResources().getString(R.string.all_questions_problem_type_and_x_times));
                    } else {
                        mPriceLabel.setText(context.getResources().getString(R.string.all_questions_problem_type_text));
                    }
                } else {
                    if (item.mScoreScaler > 0) {
                        mPriceLabel.setText(item.mScoreScaler + context.getResources().getString(R.string.all_questions_problem_x_times));
                    } else {
                        mPriceLabel.setText(context.getResources().getString(R.string.reward_point_problem));
                    }
                }
            }
        }

    }
}
