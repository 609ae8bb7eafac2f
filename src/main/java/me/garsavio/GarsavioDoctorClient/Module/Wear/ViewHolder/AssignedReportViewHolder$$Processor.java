/*
 * Fills the holder's title and date fields from the inflated row, using the same resource ids the
 * holder names in its ViewBinding annotations.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.ViewHolder;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Generic over T, so a holder that extends AssignedReportViewHolder gets the same two views bound.
 */
public class AssignedReportViewHolder$$Processor<T extends AssignedReportViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mTitleView = getView(view, R.id.cell_wear_report_textview_title, holder.mTitleView);
        holder.mDateView = getView(view, R.id.cell_wear_report_textview_date, holder.mDateView);
    }
}
