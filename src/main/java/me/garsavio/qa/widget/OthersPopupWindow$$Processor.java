/*
 * Wires an OthersPopupWindow to its inflated content. Each of the four menu rows, found through
 * getView by id string, gets a listener that calls the matching window method; then the four
 * annotated view fields are assigned.
 */
package me.garsavio.qa.widget;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class OthersPopupWindow$$Processor<T extends OthersPopupWindow> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(final T result, final View contentView) {
        View view;

        view = getView(contentView, "problem_others_pop_tv_history", null);
        // A row absent from the layout is skipped and gets no click handler.
        if(view != null) {
            view.setOnClickListener(new HistoryClickListener(this, result));
        }

        view = getView(contentView, "problem_others_pop_tv_report", null);
        if(view != null) {
            view.setOnClickListener(new ReportClickListener(this, result));
        }

        view = getView(contentView, "problem_others_pop_tv_complain", null);
        if(view != null) {
            view.setOnClickListener(new ComplainClickListener(this, result));
        }

        view = getView(contentView, "problem_others_pop_tv_favor", null);
        if(view != null) {
            view.setOnClickListener(new FavorClickListener(this, result));
        }

        // Each field lookup passes the field's current value as the third argument. The casts to
        // TextView throw ClassCastException if those ids name another view type.
        result.mReportDividerView = getView(contentView, "problem_others_pop_view_report_divider", result.mReportDividerView);
        result.mReportView = (TextView)getView(contentView, "problem_others_pop_tv_report", result.mReportView);
        result.mComplainDividerView = getView(contentView, "problem_others_pop_view_complain_divider", result.mComplainDividerView);
        result.mComplainView = (TextView)getView(contentView, "problem_others_pop_tv_complain", result.mComplainView);

    }

}
