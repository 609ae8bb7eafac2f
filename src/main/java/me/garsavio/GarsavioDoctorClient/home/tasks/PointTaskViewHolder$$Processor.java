/*
 * Binds the title, description and points text views of a point task cell using id names rather
 * than compiled resource constants, matching the idStr values on the holder.
 */
package me.garsavio.GarsavioDoctorClient.home.tasks;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class PointTaskViewHolder$$Processor<T extends PointTaskViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T viewHolder, View container) {
        viewHolder.mTitle = (TextView)getView(container, "point_task_title", viewHolder.mTitle);
        viewHolder.mDesc = (TextView)getView(container, "point_task_desc", viewHolder.mDesc);
        viewHolder.mPoints = (TextView)getView(container, "point_task_points", viewHolder.mPoints);
    }
}
