/*
 * Handles the personal doctor entry by choosing a target from the fragment's loaded home info.
 * PatientListActivity is chosen when hasOpenPersonalDoctor is set, otherwise
 * PersonalDocSettingActivity, and each is passed with the fragment to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.services.personal.PatientListActivity;
import me.garsavio.GarsavioDoctorClient.services.personal.setting.PersonalDocSettingActivity;
import me.garsavio.G7Annotation.Navigator.NV;

class PersonalDoctorClickListener implements View.OnClickListener {
    final MainPageFragment fragment;
    PersonalDoctorClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Until the home info response has been stored, mHomeInfo is null and a click does
        // nothing.
        if (fragment.mHomeInfo != null) {
            if (fragment.mHomeInfo.hasOpenPersonalDoctor) {
                NV.o(fragment, PatientListActivity.class);
            } else {
                NV.o(fragment, PersonalDocSettingActivity.class);
            }
        }
    }
}
