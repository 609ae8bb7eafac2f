/*
 * Resolves the fragment's layout by name at runtime; getIdentifier returns 0 if it is missing.
 */
package me.garsavio.patient;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CandidatesListFragment$$Processor<T extends CandidatesListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
