/*
 * Supplies AcademicForumListFragment's layout by resolving the resource named fragment_cy_list in
 * the app package at runtime.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;

public class AcademicForumListFragment$$Processor<T extends AcademicForumListFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T obj, Context context) {
        return obj.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
