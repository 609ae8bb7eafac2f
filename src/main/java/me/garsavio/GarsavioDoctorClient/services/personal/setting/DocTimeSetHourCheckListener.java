/*
 * Records one hour checkbox into the activity's check grid. The row is the currently selected
 * weekday, and the column comes from hourToIndex applied to the checkbox label.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class DocTimeSetHourCheckListener implements CompoundButton.OnCheckedChangeListener {
    DocTimeSetHourCheckListener(PersonalDocTimeSetActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The row is read when the event fires, so toggles apply to whichever weekday is selected
        // at that moment.
        this.activity.mCheckStatus[this.activity.mSelectedWeekDayIndex][this.activity.hourToIndex(this.checkBox.getText().toString())] = isChecked;
    }

    final PersonalDocTimeSetActivity activity;
    final CheckBox checkBox;
}
