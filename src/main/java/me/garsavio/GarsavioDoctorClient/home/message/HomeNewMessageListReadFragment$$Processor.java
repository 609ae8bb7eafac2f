package me.garsavio.GarsavioDoctorClient.home.message;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class HomeNewMessageListReadFragment$$Processor<T extends HomeNewMessageListReadFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
	}
}
