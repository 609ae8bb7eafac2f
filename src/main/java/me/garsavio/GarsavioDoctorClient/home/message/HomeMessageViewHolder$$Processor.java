package me.garsavio.GarsavioDoctorClient.home.message;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HomeMessageViewHolder$$Processor<T extends HomeMessageViewHolder> extends GeneralProcessor<T> {
	@Override
	protected void bindViewsInternal(T target, View sourceView) {
		target.mIconView = getView(sourceView, R.id.home_message_iv_icon, target.mIconView);
		target.mBadge = getView(sourceView, R.id.home_message_iv_badge, target.mBadge);
		target.mUsernameView = getView(sourceView, R.id.home_message_tv_username, target.mUsernameView);
		target.mContentView = getView(sourceView, R.id.home_message_tv_content, target.mContentView);
		target.mTimeView = getView(sourceView, R.id.home_message_tv_time, target.mTimeView);
		target.mTagView = getView(sourceView, R.id.home_message_tv_tag, target.mTagView);
		target.mTipTag = getView(sourceView, R.id.home_message_tip_tag, target.mTipTag);
	}
}
