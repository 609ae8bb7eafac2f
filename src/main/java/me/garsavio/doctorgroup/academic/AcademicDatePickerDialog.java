/*
 * Date picker dialog that gives itself a new title with the chosen year and zero-padded month each
 * time the date changes, and whose empty onStop replaces the superclass's stop step.
 */
package me.garsavio.doctorgroup.academic;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class AcademicDatePickerDialog extends DatePickerDialog
{
    AcademicDatePickerDialog(final ReleaseAcademicActivity pThis, Context context, OnDateSetListener onDateSetListener, int year, int month,
        int day)
    {
        super(context, onDateSetListener, year, month, day);
        this.activity = pThis;
    }

    public void updateTitle(int year, int month, int day)
    {
        // Month arrives zero-based, so year 2024 with month 2 gives 2024 and 03; the day argument
        // is ignored.
        this.setTitle(String.format("%d年%02d月", year, (month + 1)));
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day)
    {
        super.onDateChanged(view, year, month, day);
        updateTitle(year, month, day);
    }

    @Override
    protected void onStop()
    {

    }
    final ReleaseAcademicActivity activity;
}
