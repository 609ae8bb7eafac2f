/*
 * Finds the three text views of an ArbitrationQuestionViewHolder row inside the inflated row view
 * and stores them on the holder.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ArbitrationQuestionViewHolder$$Processor<T extends ArbitrationQuestionViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T target, View inView) {
        // The ids match the @ViewBinding annotations on the holder's fields, and each field's
        // existing value is passed along with its lookup.
        target.mArbitrateDetailView = (TextView) getView(inView, R.id.cell_arbitrate_question_detail_tv, target.mArbitrateDetailView);
        target.mReplyView = (TextView) getView(inView, R.id.cell_arbitrate_question_tv_reply, target.mReplyView);
        target.mTimeView = (TextView) getView(inView, R.id.cell_arbitrate_question_tv_time, target.mTimeView);
    }
}
