/*
 * Binds an AddRegSetTimeDialog to its inflated layout. It finds the date picker and the three
 * period radio buttons by id and stores them in the dialog's annotated fields. It also wires the
 * confirm view to the dialog's confirm method through ConfirmClickListener. The dialog's onCreate
 * and onDateChanged read these fields, so binding has to happen before they run.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

public class AddRegSetTimeDialog$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.addreg.AddRegSetTimeDialog> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View container) {

        android.view.View view;
        {
            view = getView(container, R.id.add_reg_set_time_textview_confirm, null);
            // The listener is attached only when the confirm view is found. A missing view leaves
            // confirm unreachable rather than throwing.
            if (view != null) {
                view.setOnClickListener(new ConfirmClickListener(this, target));
            }
        }

        {
            // The field's current value is passed alongside the id, and the returned view is cast
            // and stored back into that field.
            view = getView(container, R.id.add_reg_set_time_datepicker, target.mDatePicker);
            target.mDatePicker = (android.widget.DatePicker)view;
        }
        {
            view = getView(container, R.id.add_reg_radio_morning, target.mMorningBtn);
            target.mMorningBtn = (android.widget.RadioButton)view;
        }
        {
            view = getView(container, R.id.add_reg_radio_afternoon, target.mAfternoonBtn);
            target.mAfternoonBtn = (android.widget.RadioButton)view;
        }
        {
            view = getView(container, R.id.add_reg_radio_evening, target.mEveningBtn);
            target.mEveningBtn = (android.widget.RadioButton)view;
        }
    }
}
