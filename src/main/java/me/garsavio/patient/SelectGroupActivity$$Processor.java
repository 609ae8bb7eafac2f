/*
 * Wires SelectGroupActivity to its views and intent extras. It resolves the select_group layout by
 * name, binds the add-new-group view to SelectGroupAddClickListener if that view exists, and fills
 * mGroupListView. The group_id extra is copied into mGroupID, and the current value is kept when
 * the key or the bundle is absent.
 */
package me.garsavio.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SelectGroupActivity$$Processor<T extends SelectGroupActivity> extends ActivityProcessor<T>
{
    @Override
    protected int layoutResource(T activity, Context context)
    {
        // The id is looked up at runtime by name; getIdentifier returns 0 when no such layout
        // exists.
        return activity.getResources().getIdentifier("select_group", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity)
    {
        View view;

        view = getView(activity, "add_new_group_tv", null);
        if (view != null)
        {
            view.setOnClickListener(new SelectGroupAddClickListener(this, activity));
        }

        activity.mGroupListView = (ListView)getView(activity, "group_list_view", activity.mGroupListView);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle)
    {
        if (bundle != null)
        {
            activity.mGroupID = bundle.getString("group_id", activity.mGroupID);
        }
    }

}
