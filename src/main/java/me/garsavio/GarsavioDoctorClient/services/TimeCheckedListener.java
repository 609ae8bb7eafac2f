/*
 * Writes a time check box's state into the grid row of the currently selected weekday.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class TimeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final CheckBox checkBox;
    final BaseTimeSettingActivity activity;

    TimeCheckedListener(final BaseTimeSettingActivity activity, final CheckBox checkBox) {
        super();
        this.checkBox = checkBox;
        this.activity = activity;
    }

    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The slot comes from the box's own text through hourToIndex, so each label must be an
        // "HH:mm" time from 8:00 to 22:30; the row is read when the box changes, so it always
        // targets the day shown.
        this.activity.mCheckStatus[this.activity.mSelectedWeekDayIndex][this.activity.hourToIndex(this.checkBox.getText().toString())] = isChecked;
    }
}
