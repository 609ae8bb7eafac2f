/*
 * Binds the four text views of a user problem row by looking up their resource ids in the row's
 * container. These are the same ids declared with ViewBinding on the holder, and each lookup is
 * also passed the field's current value.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.userproblems;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class UserProblemViewHolder$$Processor<T extends UserProblemViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T viewHolder, View container) {
        viewHolder.typeView = (TextView)getView(container, R.id.user_problem_tv_type, viewHolder.typeView);
        viewHolder.nameView = (TextView)getView(container, R.id.user_problem_tv_name, viewHolder.nameView);
        viewHolder.timeView = (TextView)getView(container, R.id.user_problem_tv_time, viewHolder.timeView);
        viewHolder.contentView = (TextView)getView(container, R.id.user_problem_tv_content, viewHolder.contentView);
    }
}
