/*
 * Resolves GroupMoreListFragment's layout by the name fragment_cy_list; getIdentifier returns 0 if
 * it is missing.
 */
package me.garsavio.doctorgroup;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupMoreListFragment$$Processor<T extends GroupMoreListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }

}
