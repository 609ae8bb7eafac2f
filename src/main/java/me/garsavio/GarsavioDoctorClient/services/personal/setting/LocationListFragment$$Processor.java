/*
 * Supplies the layout for LocationListFragment by looking up the layout named fragment_cy_list, by
 * name, in the app's package at runtime.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LocationListFragment$$Processor<T extends LocationListFragment> extends V4FragmentProcessor<T> {

	@SuppressWarnings("unused")
	@Override
	protected int layoutResource(final T t, Context context) {
		return t.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
	}

}
