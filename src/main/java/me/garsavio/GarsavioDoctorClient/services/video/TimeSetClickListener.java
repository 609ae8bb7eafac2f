/*
 * Forwards clicks on the service-time row to onClickTimeSet, which opens the time-setting screen
 * with request code 4097; its result returns through the settings activity's onActivityResult.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TimeSetClickListener implements android.view.View.OnClickListener {

    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity$$Processor processor;
    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity activity;

    TimeSetClickListener(me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity$$Processor processor, me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity videoproset) {
        this.processor = processor;
        activity = videoproset;
    }

    @Override
    public void onClick(View view) {
        // Reported to NBSEventTrace before delegating.
        NBSEventTrace.onClickEvent(view);
        activity.onClickTimeSet(view);
    }
}
