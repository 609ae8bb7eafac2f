/*
 * Submit button handler for the clinic location screen. It checks that a primary location and a
 * detail location are present, then posts the address parameters to the server.
 * ClinicSubmitCallback handles the reply.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.request.ObjectRequest;

class ClinicSubmitClickListener implements View.OnClickListener {
    final ClinicDetailLocationActivity activity;

    ClinicSubmitClickListener(ClinicDetailLocationActivity clinicDetailLocationActivity) {
        this.activity = clinicDetailLocationActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String location = activity.mPrimaryLocationTV.getText().toString();
        // The primary location counts as missing when it is empty or equals the locate-failed
        // string, ignoring case. This keeps that placeholder text from being submitted as an
        // address.
        if (TextUtils.isEmpty(location) || location.equalsIgnoreCase(activity.getString(R.string.locate_failed))) {
            activity.showToast("\u8bf7\u586b\u5199\u4ea4\u901a\u5730\u5740");
        } else if (TextUtils.isEmpty(activity.mDetailLocationET.getText().toString())) {
            activity.showToast("\u8bf7\u586b\u5199\u8bca\u5ba4\u4f4d\u7f6e");
        } else {
            // The request body comes from activity.getParam(), and the submitting string resource
            // is shown while the operation runs. The callback is given this listener so it can
            // reach the activity.
            activity.getScheduler().sendBlockOperation(activity, new ObjectRequest("/personal_doctor/primary_doctor/doctor/set_clinic_address/", ClinicDetailLocationActivity.SubmitResult.class,
                    activity.getParam(), HttpMethod.POST, new ClinicSubmitCallback(this)), R.string.submitting);
        }
    }
}
