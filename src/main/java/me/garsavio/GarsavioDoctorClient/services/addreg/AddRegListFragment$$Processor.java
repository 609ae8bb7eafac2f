/*
 * Finds the fragment_cy_list layout by name at runtime in the app package; getIdentifier returns 0
 * when no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class AddRegListFragment$$Processor<T extends AddRegListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources()
                .getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
