/*
 * Resolves the shared fragment_cy_list layout by name at run time for CycleDocPayListFragment.
 * getIdentifier returns 0 if the app package has no layout of that name.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.content.Context;

public class CycleDocPayListFragment$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPayListFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
