/*
 * Meets the picker's listener interface with empty methods; the activity passed to the constructor
 * is not kept.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date listener of the sign-up picker; the picker itself submits the date it tracks when its
 * button is pressed, so nothing more is done here.
 */
class VolunteerDateListener implements DatePickerDialog.OnDateSetListener {
    VolunteerDateListener(PersonalVolunteerActivity activity) {
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }
}
