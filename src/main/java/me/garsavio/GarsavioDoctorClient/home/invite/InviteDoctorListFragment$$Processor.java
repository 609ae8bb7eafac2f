/*
 * Resolves the list fragment's layout by name at run time, looking up fragment_cy_list in the
 * app's own package. getIdentifier returns 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class InviteDoctorListFragment$$Processor<T extends InviteDoctorListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
