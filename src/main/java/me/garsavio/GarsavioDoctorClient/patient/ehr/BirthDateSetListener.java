/*
 * Handles the birthday picker result. The date is turned into text, recorded as an edit, shown on
 * screen and copied into the profile if one is loaded, and then the pregnancy view is refreshed.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BasicInfoFragment fragment;

    BirthDateSetListener(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker v, int year, int month, int day) {
        // DatePicker months start at 0, hence the +1. %d adds no zero padding, so month index 2
        // with day 5 ends in "-3-5".
        final String selectedDate = String.format("%d-%d-%d", year, month + 1, day);

        fragment.basicInfoModifyItem.mBirthDay = selectedDate;
        fragment.mBasicInfoViewHolder.birthdayTV.setText(selectedDate);

        // The profile may not have loaded yet. The edit is still kept in the modify item either
        // way.
        if (fragment.mHealthPersonalDetail != null) {
            fragment.mHealthPersonalDetail.mUserInfo.bornTime = selectedDate;
        }
        fragment.updatePregnantView();
    }
}
