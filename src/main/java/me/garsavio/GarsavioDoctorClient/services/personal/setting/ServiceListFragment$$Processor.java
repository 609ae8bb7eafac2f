/*
 * Looks up the list fragment's layout by resource name at runtime; getIdentifier returns 0 when no
 * layout of that name exists.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ServiceListFragment$$Processor<T extends ServiceListFragment> extends V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_cy_list","layout",context.getPackageName());
	}
}
