/*
 * Supplies the content layout for CYListFragment subclasses by looking up the layout named
 * fragment_cy_list in the context's package at runtime.
 */
package me.garsavio.support.base;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CYListFragment$$Processor<T extends CYListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context ctx) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", ctx.getPackageName());
    }
}
