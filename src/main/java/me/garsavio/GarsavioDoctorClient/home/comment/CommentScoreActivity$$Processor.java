/*
 * Gives CommentScoreActivity the activity_comment_score layout. It binds the total-score TextView
 * and the LinearLayout for month sections by looking their ids up in the activity.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class CommentScoreActivity$$Processor<T extends CommentScoreActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T activity, Context context) {
		return R.layout.activity_comment_score;
	}

	@Override
	protected void bindViewsInternal(T instance) {
		instance.mTotalScoreView = (TextView) getView(instance, R.id.fragment_comment_score_tv_total, instance.mTotalScoreView);
		instance.mScoreLayout = (LinearLayout) getView(instance, R.id.fragment_comment_score_layout, instance.mScoreLayout);
	}
}
