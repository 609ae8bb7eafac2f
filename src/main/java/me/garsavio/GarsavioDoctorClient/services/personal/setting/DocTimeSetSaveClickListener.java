/*
 * Validates the weekly time grid before saving: rows 1 through 5 must each have at least one
 * checked slot among columns 0 to 29. The first row with none shows a reminder toast and aborts
 * the save.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;

class DocTimeSetSaveClickListener implements View.OnClickListener {

    DocTimeSetSaveClickListener(PersonalDocTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // days 1 to 5 each need at least one selected time slot
        for (int day = 1; day < 6; day++) {
            // The loop stops at the first checked slot. It reaches hour 29 only when slots 0 to 29
            // are all unchecked; for example, with only slot 29 checked, the condition fails
            // before the toast. Rows 0 and 6 or higher are not checked.
            for (int hour = 0; hour < 30 && !activity.mCheckStatus[day][hour]; hour++) {
                if (29 == hour) {
                    activity.showToast(activity.getString(R.string.insure_time_inform));
                    return;
                }
            }
        }

        activity.saveTimeSetting();
    }

    final PersonalDocTimeSetActivity activity;
}
