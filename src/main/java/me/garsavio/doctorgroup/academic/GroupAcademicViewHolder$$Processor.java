/*
 * Binds the three text views of GroupAcademicViewHolder by looking them up in the row view by
 * resource name.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class GroupAcademicViewHolder$$Processor<T extends GroupAcademicViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T target, View sourceView) {
        // The names match the idStr values of the holder's @ViewBinding fields.
        target.mTitle = (android.widget.TextView) getView(sourceView, "cell_group_academic_title", target.mTitle);
        target.mTag = (android.widget.TextView) getView(sourceView, "cell_group_academic_tag", target.mTag);
        target.mTime = (android.widget.TextView) getView(sourceView, "cell_group_academic_time", target.mTime);

    }
}
