/*
 * Sets up StartCommentActivity. It returns activity_start_comment as the layout, binds the input
 * bar fragment and the stats, empty and animation-tip views by id, and copies two extras into
 * fields. A plain launch without these extras leaves both fields as they were.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class StartCommentActivity$$Processor<T extends StartCommentActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T activity, Context context) {
		return R.layout.activity_start_comment;
	}

	@Override
	protected void bindViewsInternal(T instance) {
		instance.mInputBarFragment = (CommentInputBarFragment) getV4Fragment(instance, R.id.input_bottom_bar_fragment, instance.mInputBarFragment);
		// The stats container is kept as a plain View with no cast, matching the field's View
		// type.
		instance.mBadgeView = getView(instance, R.id.comment_daily_stats, instance.mBadgeView);
		instance.mOperateView = (TextView) getView(instance, R.id.comment_daily_stats_tv_operate, instance.mOperateView);
		instance.mScoreView = (TextView) getView(instance, R.id.comment_daily_stats_tv_score, instance.mScoreView);
		instance.mEmptyView = (LinearLayout) getView(instance, R.id.comment_empty_layout, instance.mEmptyView);
		instance.mAnimationTipView = (TextView) getView(instance, R.id.comment_animation_tip, instance.mAnimationTipView);
	}

	@Override
	protected void parseExtrasInternal(T instance, Bundle extras) {
		if (extras != null) {
			// d1 is read only when present. Extras.get returns an Object, so the stored value must
			// be a DailyBadge or the cast throws.
			if (extras.containsKey("d1")) {
				instance.mDaliyBadge = (StartCommentActivity.DailyBadge) extras.get("d1");
			}
			// A missing score extra falls back to the current mNewScore, which is 0 on a fresh
			// instance.
			instance.mNewScore = extras.getInt("fragment_comment_new_score", instance.mNewScore);
		}
	}
}
