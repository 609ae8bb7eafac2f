/*
 * Binds the same three text views as the ArbitrationQuestionViewHolder processor, plus the
 * new-item badge, for ByArbitrationViewHolder rows.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ByArbitrationViewHolder$$Processor<T extends ByArbitrationViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T target, View inView) {
        target.mArbitrateDetailView = (TextView) getView(inView, R.id.cell_arbitrate_question_detail_tv, target.mArbitrateDetailView);
        // Only this holder binds the badge id; setData shows or hides the badge based on arbNum.
        target.mBadgeView = (TextView) getView(inView, R.id.cell_arbitrate_question_tv_new_badge, target.mBadgeView);
        target.mReplyView = (TextView) getView(inView, R.id.cell_arbitrate_question_tv_reply, target.mReplyView);
        target.mTimeView = (TextView) getView(inView, R.id.cell_arbitrate_question_tv_time, target.mTimeView);
    }
}
