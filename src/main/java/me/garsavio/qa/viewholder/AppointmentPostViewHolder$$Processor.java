/*
 * Fills the two TextView fields of an AppointmentPostViewHolder from an inflated item view. Each
 * child is looked up by the same id string that the field's @ViewBinding annotation names.
 */
package me.garsavio.qa.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class AppointmentPostViewHolder$$Processor<T extends me.garsavio.qa.viewholder.AppointmentPostViewHolder>  extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mTitleView = (TextView) getView(view, "post_tv_title", holder.mTitleView);
		holder.mContentView = (TextView) getView(view, "content", holder.mContentView);
	}
}
