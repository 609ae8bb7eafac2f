/*
 * Binds GarsavioLoadingFragment. It resolves the "loading_view" layout by name and looks up the
 * hint text and progress views by their id names, passing the current field values as fallbacks.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GarsavioLoadingFragment$$Processor<T extends GarsavioLoadingFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources().getIdentifier("loading_view", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View view) {
		target.mLoadingHint = (TextView) getView(view,"loading_tip",target.mLoadingHint);
		target.mLoadingProgress = getView(view,"loading_progress",target.mLoadingProgress);
	}

}
