/*
 * Supplies the layout for MatchedCityListFragment by resolving fragment_cy_list by name in the
 * app's package, the same layout the location list uses.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MatchedCityListFragment$$Processor<T extends MatchedCityListFragment> extends V4FragmentProcessor<T> {

	@SuppressWarnings("unused")
	@Override
	protected int layoutResource(final T t, Context context) {
		return t.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
	}

}
