/*
 * Click listener that records the click with NBSEventTrace and then asks
 * PersonalVolunteerSettingActivity to show its create-volunteer dialog.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateVolunteerClickListener implements View.OnClickListener {
    final PersonalVolunteerSettingActivity activity;

    CreateVolunteerClickListener(PersonalVolunteerSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.showCreateVolunteerDialog();
    }
}
