/*
 * Click handler for the action bar's right-hand text on the settings screen; after reporting the
 * click to NBSEventTrace it calls save, which checks the input and posts the price.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements android.view.View.OnClickListener {

    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity activity;

    SaveClickListener(me.garsavio.GarsavioDoctorClient.services.video.VideoProblemSettingActivity videoproset) {
        activity = videoproset;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.save();
    }
}
