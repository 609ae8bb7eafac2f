/*
 * Fills the five TextView fields of a BaseProblemViewHolder from an inflated row. Each field is
 * looked up by resource id through the inherited getView helper and the result is cast to
 * TextView.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

public class BaseProblemViewHolder$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.problems.newproblem.BaseProblemViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T BaseProblemViewHolder, View v) {
		// The ids here repeat the ids in the holder's @ViewBinding annotations, so changing one
		// means changing both. Each field's current value is passed as getView's last argument.
		BaseProblemViewHolder.mNameView = (android.widget.TextView) getView(v, R.id.problemlist_textview_name, BaseProblemViewHolder.mNameView);
		BaseProblemViewHolder.mTimeView = (android.widget.TextView) getView(v, R.id.problemlist_textview_time, BaseProblemViewHolder.mTimeView);
		BaseProblemViewHolder.mQuestionView = (android.widget.TextView) getView(v, R.id.cell_problem_tv_problem_content, BaseProblemViewHolder.mQuestionView);
		BaseProblemViewHolder.mPriceLabel = (android.widget.TextView) getView(v, R.id.cell_problem_tv_type, BaseProblemViewHolder.mPriceLabel);
		BaseProblemViewHolder.mTagView = (android.widget.TextView) getView(v, R.id.problemlist_tv_qatag, BaseProblemViewHolder.mTagView);
	}
}
