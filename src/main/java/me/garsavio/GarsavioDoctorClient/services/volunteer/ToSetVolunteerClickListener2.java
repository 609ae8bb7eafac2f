/*
 * Click listener that records the click through NBSEventTrace and forwards the clicked view to
 * PersonalVolunteerShowActivity.toSetPersonalVolunteerActivity. It is built with both the
 * PersonalVolunteerShowActivity$$Processor and the activity.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToSetVolunteerClickListener2 implements View.OnClickListener {
    final PersonalVolunteerShowActivity$$Processor processor;
    final PersonalVolunteerShowActivity activity;

    ToSetVolunteerClickListener2(PersonalVolunteerShowActivity$$Processor personalVolunteerShowActivity$$Processor, PersonalVolunteerShowActivity personalVolunteerShowActivity) {
        this.processor = personalVolunteerShowActivity$$Processor;
        this.activity = personalVolunteerShowActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.toSetPersonalVolunteerActivity(v);
    }
}
