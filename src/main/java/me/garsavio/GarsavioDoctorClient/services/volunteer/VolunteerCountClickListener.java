/*
 * Click listener for the volunteer-count control. After recording the click with NBSEventTrace, it
 * asks the activity to open a one-column wheel picker built from mVolunteerCounts. The picker is
 * titled with the count-dialog string and has mSetCount as its target view.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;

class VolunteerCountClickListener implements View.OnClickListener {
    final PersonalVolunteerSettingActivity activity;

    VolunteerCountClickListener(PersonalVolunteerSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.initOneWheelView(this.activity.mVolunteerCounts, this.activity.getResources().getString(R.string.personal_volunteer_count_dialog_title), this.activity.mSetCount);
    }
}
