/*
 * Binds the five TextViews of a CommentQuestionViewHolder row. Each id is looked up in the row's
 * content view, and the result is cast and stored in the matching field, with the field's current
 * value passed along with each lookup.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CommentQuestionViewHolder$$Processor<T extends CommentQuestionViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T instance, View contentView) {
		instance.mProblemDetailView = (TextView) getView(contentView, R.id.cell_comment_question_tv_problem_detail, instance.mProblemDetailView);
		instance.mBadgeView = (TextView) getView(contentView, R.id.cell_comment_question_tv_new_badge, instance.mBadgeView);
		instance.mReplyView = (TextView) getView(contentView, R.id.cell_comment_question_tv_reply, instance.mReplyView);
		instance.mTimeView = (TextView) getView(contentView, R.id.cell_comment_question_tv_time, instance.mTimeView);
		instance.mAttitudeView = (TextView) getView(contentView, R.id.cell_comment_question_tv_attitude, instance.mAttitudeView);
	}
}
