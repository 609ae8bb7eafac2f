/*
 * Looks up the list fragment's layout by the name fragment_cy_list at run time in the context's
 * package; getIdentifier gives 0 if no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TextProblemListFragment$$Processor<T extends TextProblemListFragment> extends
        V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T instance, Context context) {
        return instance.getResources().getIdentifier("fragment_cy_list", "layout",
                context.getPackageName());
    }

}
