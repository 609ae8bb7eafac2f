/*
 * Copies three views from an inflated row into an AssessProblemViewHolder's fields, looking each
 * one up by resource id through the inherited getView helper.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

public class AssessProblemViewHolder$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.problems.newproblem.AssessProblemViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T AssessProblemViewHolder, View v) {
		// The layout field is typed View and needs no cast, while the two text fields are cast to
		// TextView. Each lookup passes the field's current value as getView's last argument.
		AssessProblemViewHolder.mAnswerAndEffectLayout = getView(v, R.id.cell_base_problem_list_line3, AssessProblemViewHolder.mAnswerAndEffectLayout);
		AssessProblemViewHolder.mAnswerAssessView = (android.widget.TextView) getView(v, R.id.cell_problem_tv_answer_assess, AssessProblemViewHolder.mAnswerAssessView);
		AssessProblemViewHolder.mEffectAssessView = (android.widget.TextView) getView(v, R.id.cell_problem_tv_effect_assess, AssessProblemViewHolder.mEffectAssessView);
	}
}
