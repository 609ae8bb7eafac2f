package me.garsavio.GarsavioDoctorClient.home.message;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HomeNewMessageViewHolder$$Processor<T extends HomeNewMessageViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T target, View sourceView) {
		target.titleView = getView(sourceView, R.id.message_tv_title, target.titleView);
		target.contentView = getView(sourceView, R.id.message_tv_content, target.contentView);
		target.timeView = getView(sourceView, R.id.message_tv_time, target.timeView);
	}
}
