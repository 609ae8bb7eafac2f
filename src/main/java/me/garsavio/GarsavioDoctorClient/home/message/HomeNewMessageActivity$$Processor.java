package me.garsavio.GarsavioDoctorClient.home.message;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HomeNewMessageActivity$$Processor<T extends HomeNewMessageActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("layout_cy_message_tabs", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target) {
		target.mViewPagerIndicator = getView(target, "message_main_indicator", target.mViewPagerIndicator);
		target.mViewPager = getView(target, "message_main_view_pager", target.mViewPager);
	}
}
