/*
 * Turns a date picked in a DatePickerDialog into a year-month string and passes it, with the
 * target TextView, to DiseaseHistoryActivity.setTime. The day is dropped.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DiseaseHistoryActivity activity;
    final TextView textView;

    DateSetListener(DiseaseHistoryActivity paramDiseaseHistoryActivity, TextView paramTextView) {
        activity = paramDiseaseHistoryActivity;
        textView = paramTextView;
    }

    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        // DatePicker months are zero-based, hence the +1. With %02d padding, month index 8 becomes
        // "09", giving "<year>-09".
        activity.setTime(textView, String.format("%d-%02d", Integer.valueOf(paramInt1), Integer.valueOf(paramInt2 + 1)));
    }
}
