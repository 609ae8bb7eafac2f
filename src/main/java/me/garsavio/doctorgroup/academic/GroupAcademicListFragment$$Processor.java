/*
 * Resolves this fragment's layout from the resource name fragment_recycler_list at runtime.
 * getIdentifier yields 0 if the package has no such layout.
 */
package me.garsavio.doctorgroup.academic;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupAcademicListFragment$$Processor<T extends GroupAcademicListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T contentView, Context context) {
        return contentView.getResources().getIdentifier("fragment_recycler_list", "layout", context.getPackageName());
    }
}
