/*
 * Looks up the layout named fragment_cy_list by name at run time in the app's package; a missing
 * resource yields id 0.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class VideoProblemListFragment$$Processor<T extends VideoProblemListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
