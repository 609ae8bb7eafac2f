/*
 * Wires a CycleDocPriceSetDialog to its inflated layout. It attaches cancel and confirm click
 * listeners, each built from this processor and the dialog. It then fills five EditText and
 * TextView pairs whose ids name week, month, quarter, month6 and year. The button lookups pass
 * null as the current value and are null-checked, so a layout without one of those buttons simply
 * leaves that action unbound.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.view.View;

public class CycleDocPriceSetDialog$$Processor<T extends me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPriceSetDialog> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        android.view.View view;
        view = getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_doc_btn_cancel, null);
        if (view != null) {
            view.setOnClickListener(new CancelDialogClickListener(this, target));
        }
        view = getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_doc_btn_confirm, null);
        if (view != null) {
            view.setOnClickListener(new ConfirmDialogClickListener(this, target));
        }
        // Each field lookup passes the field's current value to getView and casts the result. A
        // view of another type under these ids raises a ClassCastException.
        target.mWeekView = (android.widget.EditText) getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_setting_et_week, target.mWeekView);
        target.mWeekTV = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.week_tv, target.mWeekTV);
        target.mMonthView = (android.widget.EditText) getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_setting_et_month, target.mMonthView);
        target.mMonthTV = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.month_tv, target.mMonthTV);
        target.mMonth3View = (android.widget.EditText) getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_setting_et_quarter, target.mMonth3View);
        target.mMonth3TV = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.month3_tv, target.mMonth3TV);
        target.mMonth6View = (android.widget.EditText) getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_setting_et_month6, target.mMonth6View);
        target.mMonth6TV = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.month6_tv, target.mMonth6TV);
        target.mYearView = (android.widget.EditText) getView(source, me.garsavio.GarsavioDoctorClient.R.id.cycle_setting_et_year, target.mYearView);
        target.mYearTV = (android.widget.TextView) getView(source, me.garsavio.GarsavioDoctorClient.R.id.year_tv, target.mYearTV);
    }
}
