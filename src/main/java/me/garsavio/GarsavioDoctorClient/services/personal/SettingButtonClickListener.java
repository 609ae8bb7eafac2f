/*
 * Opens the personal doctor settings screen when the settings text in PatientListActivity's action
 * bar is tapped. It reports the click to NBSEventTrace before navigating from the held activity.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.services.personal.setting.PersonalDocSettingActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class SettingButtonClickListener implements View.OnClickListener {

    final PatientListActivity activity;

    SettingButtonClickListener(PatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        NV.o(activity, PersonalDocSettingActivity.class);
    }
}
