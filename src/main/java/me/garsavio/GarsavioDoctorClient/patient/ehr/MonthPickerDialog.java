/*
 * DatePickerDialog for DiseaseHistoryActivity whose title shows the selected year and month. The
 * title is refreshed each time the picker's date changes.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

class MonthPickerDialog extends DatePickerDialog {
    final DiseaseHistoryActivity activity;

    MonthPickerDialog(DiseaseHistoryActivity paramDiseaseHistoryActivity, Context paramContext, DatePickerDialog.OnDateSetListener paramOnDateSetListener, int paramInt1, int paramInt2, int paramInt3) {
        super(paramContext, paramOnDateSetListener, paramInt1, paramInt2, paramInt3);
        activity = paramDiseaseHistoryActivity;
    }

    public void onDateChanged(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        // The base handling runs first, so the month title set afterwards replaces any title the
        // base dialog set.
        super.onDateChanged(paramDatePicker, paramInt1, paramInt2, paramInt3);
        updateMonthTitle(paramInt1, paramInt2, paramInt3);
    }

    public void updateMonthTitle(int paramInt1, int paramInt2, int paramInt3) {
        // The month is zero-based, so index 0 shows as "01" and index 11 as "12". The year is
        // printed as given and the day is not used.
        setTitle(String.format("%d年%02d月", Integer.valueOf(paramInt1), Integer.valueOf(paramInt2 + 1)));
    }
}
