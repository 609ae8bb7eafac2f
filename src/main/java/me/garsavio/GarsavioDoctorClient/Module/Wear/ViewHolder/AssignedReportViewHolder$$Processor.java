package me.garsavio.GarsavioDoctorClient.Module.Wear.ViewHolder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class AssignedReportViewHolder$$Processor<T extends AssignedReportViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mTitleView = ((TextView) getView(view, R.id.cell_wear_report_textview_title, holder.mTitleView));
        holder.mDateView = ((TextView) getView(view, R.id.cell_wear_report_textview_date, holder.mDateView));
    }
}
