/*
 * Shows a ReportItem in a cell_wear_report_new row, which differs from the assigned row by having
 * an assign button.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.ViewHolder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Row of a new report: title, date and the claim button (tagged with the report, handled by the
 * adapter's child listener).
 */
public class NewReportViewHolder extends G7ViewHolder<ReportItem> {
    @ViewBinding(idStr = "cell_wear_report_textview_title")
    protected TextView mTitleView;
    @ViewBinding(idStr = "cell_wear_report_textview_date")
    protected TextView mDateView;
    @ViewBinding(idStr = "cell_wear_report_button_assign")
    protected TextView mAssignButton;

    @Override
    public int getViewLayout(ReportItem item) {
        return R.layout.cell_wear_report_new;
    }

    @Override
    protected void setData(Context context, ReportItem item) {
        mTitleView.setText(item.title);
        mDateView.setText(item.date);
        // The tag carries this row's item, so the click handler can tell which report was tapped
        // without looking up a position. It is reset on every bind, so a recycled row always
        // carries its current item.
        mAssignButton.setTag(item);
        // setOnClickListener replaces any earlier listener, so setting it again on each bind does
        // not stack listeners.
        mAssignButton.setOnClickListener(mChildViewOnClickListener);
    }
}
