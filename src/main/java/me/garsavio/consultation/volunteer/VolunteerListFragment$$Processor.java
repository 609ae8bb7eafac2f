/*
 * Supplies VolunteerListFragment's layout by looking up a layout resource by its name in the app's
 * package.
 */
package me.garsavio.consultation.volunteer;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class VolunteerListFragment$$Processor<T extends VolunteerListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T t, Context packageContext) {
        // getIdentifier returns 0 when the package has no layout with that name.
        return t.getResources().getIdentifier("fragment_recycler_list", "layout", packageContext.getPackageName());
    }

}
