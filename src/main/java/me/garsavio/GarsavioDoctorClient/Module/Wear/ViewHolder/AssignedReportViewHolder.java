/*
 * Shows a ReportItem in a cell_wear_report row, using two TextViews that are bound by id through
 * annotations.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.ViewHolder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Row of a claimed or finished report: title and date.
 */
public class AssignedReportViewHolder extends G7ViewHolder<ReportItem> {
    @ViewBinding(idStr = "cell_wear_report_textview_title")
    protected TextView mTitleView;
    @ViewBinding(idStr = "cell_wear_report_textview_date")
    protected TextView mDateView;

    @Override
    public int getViewLayout(ReportItem item) {
        // Every item uses this one layout, so it must contain both ids named in the binding
        // annotations.
        return R.layout.cell_wear_report;
    }

    @Override
    protected void setData(Context context, ReportItem item) {
        // setData runs on every bind, so a recycled row always shows the current item's title and
        // date. A null value shows as empty text.
        mTitleView.setText(item.title);
        mDateView.setText(item.date);
    }
}
