/*
 * Supplies CYSearchListFragment's content layout by looking up the fragment_cy_list layout by name
 * in the context's package, the same layout CYListFragment uses.
 */
package me.garsavio.support.base;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CYSearchListFragment$$Processor<T extends CYSearchListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", ctx.getPackageName());
    }
}
