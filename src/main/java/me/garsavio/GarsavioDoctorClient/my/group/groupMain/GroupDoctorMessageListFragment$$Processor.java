/*
 * Supplies the layout for GroupDoctorMessageListFragment by looking up the resource named
 * fragment_cy_list at runtime; a missing name yields 0.
 */
package me.garsavio.GarsavioDoctorClient.my.group.groupMain;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GroupDoctorMessageListFragment$$Processor<T extends GroupDoctorMessageListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("fragment_cy_list" ,"layout", context.getPackageName());
    }
}
