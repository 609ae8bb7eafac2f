/*
 * Copies the date picked in a DatePickerDialog into the activity's mYear, mMonth and mDay fields.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final PersonalVolunteerSettingActivity activity;

    DateSetListener(PersonalVolunteerSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker dp, int year, int month, int day) {
        this.activity.mYear = year;
        // DatePickerDialog months are zero-based, so January is stored as 0.
        this.activity.mMonth = month;
        this.activity.mDay = day;
    }
}
