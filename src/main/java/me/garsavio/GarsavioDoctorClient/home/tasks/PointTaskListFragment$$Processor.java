/*
 * Looks up the point task list fragment's layout by its name, fragment_recycler_list, at runtime
 * rather than through a compiled resource constant.
 */
package me.garsavio.GarsavioDoctorClient.home.tasks;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class PointTaskListFragment$$Processor<T extends PointTaskListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("fragment_recycler_list", "layout", context.getPackageName());
    }
}
