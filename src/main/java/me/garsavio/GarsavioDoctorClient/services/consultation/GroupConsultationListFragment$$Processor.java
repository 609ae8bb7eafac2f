/*
 * Looks up the fragment's layout at run time by the name fragment_cy_list rather than by a
 * compiled id. Resources.getIdentifier returns 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import android.content.Context;

public class GroupConsultationListFragment$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.consultation.GroupConsultationListFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
