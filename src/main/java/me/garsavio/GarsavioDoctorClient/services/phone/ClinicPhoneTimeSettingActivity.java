/*
 * Points the shared time-setting screen at clinic doctor endpoints, reading settings from a
 * per-doctor detail path and committing them to the clinic doctor path.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import me.garsavio.GarsavioDoctorClient.services.BaseTimeSettingActivity;
import me.garsavio.support.account.UserSession;

public class ClinicPhoneTimeSettingActivity extends BaseTimeSettingActivity {

    @Override
    protected String getQueryUrl(){
        // The doctor id is read from UserSession on each call.
        return "/api/clinic/doctor/" + UserSession.getDocId() + "/detail/";
    }

    @Override
    protected String getCommitUrl(){
        return "/api/clinic/doctor/";
    }
}
