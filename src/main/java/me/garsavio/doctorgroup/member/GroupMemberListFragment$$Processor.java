/*
 * Gives GroupMemberListFragment its layout by looking up the resource named fragment_cy_list in
 * the app package at run time.
 */
package me.garsavio.doctorgroup.member;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupMemberListFragment$$Processor<T extends GroupMemberListFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("fragment_cy_list", "layout", context.getPackageName());
    }
}
