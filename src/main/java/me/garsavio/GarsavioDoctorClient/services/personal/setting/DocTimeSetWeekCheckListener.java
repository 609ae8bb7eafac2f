/*
 * Keeps a weekday radio button's look in step with its checked state. When the button becomes
 * checked, it makes that weekday the activity's selected row and refreshes the view.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import me.garsavio.GarsavioDoctorClient.R;

class DocTimeSetWeekCheckListener implements CompoundButton.OnCheckedChangeListener {
    DocTimeSetWeekCheckListener(PersonalDocTimeSetActivity activity, RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Drawables are resource ids in left, top, right, bottom order, and 0 means none. The
        // arrow shows on the right only while checked, and the background drawable stays at the
        // bottom in both states.
        this.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, isChecked?R.drawable.phone_time_setting_week_arrow:0, R.drawable.phone_time_setting_week_item_bg);
        // The unchecked event fired for the previously selected button only redraws it, so
        // selection and refresh happen once per change.
        if(isChecked) {
            this.activity.mSelectedWeekDayIndex = this.activity.WeekToIndex(this.button.getText().toString());
            this.activity.updateView();
        }

    }

    final PersonalDocTimeSetActivity activity;
    final RadioButton button;
}
