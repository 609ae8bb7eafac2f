/*
 * Resolves the fragment's layout by name, fragment_cy_list, at run time through getIdentifier
 * against the context's package. The result is 0 when no such layout exists.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ClassicProblemFragment$$Processor<T extends ClassicProblemFragment> extends V4FragmentProcessor<T>
{
    protected int layoutResource(T target, Context context)
    {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
