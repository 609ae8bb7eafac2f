/*
 * Resolves GroupMoreListActivity's layout by the name activity_group_more_list in the app package;
 * getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.doctorgroup;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class GroupMoreListActivity$$Processor<T extends GroupMoreListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_group_more_list", "layout", context.getPackageName());
    }

}
