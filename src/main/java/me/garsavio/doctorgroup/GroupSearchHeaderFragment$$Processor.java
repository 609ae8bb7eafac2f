/*
 * Supplies the header fragment's layout by looking up the layout named fragment_search_head in the
 * app's package at runtime.
 */
package me.garsavio.doctorgroup;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupSearchHeaderFragment$$Processor<T extends GroupSearchHeaderFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_search_head", "layout", context.getPackageName());
    }
}
