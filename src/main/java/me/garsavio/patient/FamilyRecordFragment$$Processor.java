/*
 * Supplies the fragment's layout by looking up the resource named fragment_cy_list by name in the
 * app's package at runtime.
 */
package me.garsavio.patient;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FamilyRecordFragment$$Processor<T extends FamilyRecordFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
