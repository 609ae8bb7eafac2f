/*
 * Supplies the fragment's layout by looking up "fragment_recycler_list" as a layout name in the
 * context's package at run time.
 */
package me.garsavio.doctorgroup.apply;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupApplyListFragment$$Processor <T extends GroupApplyListFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T host, Context context) {
        return  host.getResources().getIdentifier("fragment_recycler_list", "layout", context.getPackageName());
	}
}
