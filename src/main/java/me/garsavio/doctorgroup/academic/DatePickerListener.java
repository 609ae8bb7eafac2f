/*
 * Receives the picked date for ReleaseAcademicActivity, stores it as a date prefix and then opens
 * the time picker for the same text view.
 */
package me.garsavio.doctorgroup.academic;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final ReleaseAcademicActivity activity;
    final TextView textView;

    DatePickerListener(ReleaseAcademicActivity activity, TextView textView)
    {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
    {
        String dayText = String.format("%02d", Integer.valueOf(dayOfMonth));
        // DatePicker months start at 0, so month 2 with day 5 becomes "-03-05".
        String monthText = String.format("%02d", Integer.valueOf(month + 1));
        // The trailing space separates the date from the time added after the time picker.
        activity.dateStr = new StringBuilder("").append(year + "-" + monthText + "-" + dayText + " ");
        activity.startTimePiker(textView);
    }
}
