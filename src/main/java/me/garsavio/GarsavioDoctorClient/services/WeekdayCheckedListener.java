/*
 * Reacts to weekday selection: it shows or hides the arrow on the button and, when the button
 * becomes checked, switches the selected row and refreshes the time boxes.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import me.garsavio.GarsavioDoctorClient.R;

class WeekdayCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final RadioButton button;
    final BaseTimeSettingActivity activity;

    WeekdayCheckedListener(final BaseTimeSettingActivity activity, final RadioButton button) {
        super();
        this.button = button;
        this.activity = activity;
    }

    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The right-side arrow shows only on the checked day, and the bottom drawable is kept in
        // both states.
        this.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, isChecked ? R.drawable.phone_time_setting_week_arrow : 0, R.drawable.phone_time_setting_week_item_bg);
        if (isChecked) {
            // The index must be set before updateView, because the box changes it causes are
            // written into this row by TimeCheckedListener.
            this.activity.mSelectedWeekDayIndex = this.activity.WeekToIndex(this.button.getText().toString());
            this.activity.updateView();
        }
    }
}
