/*
 * Click handler for the problem list screen that reports the click to NBSEventTrace and then
 * passes the list activity and the VideoProblemSettingActivity class to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class ProblemSettingClickListener implements android.view.View.OnClickListener {

    final me.garsavio.GarsavioDoctorClient.services.video.VideoProblemListActivity activity;

    ProblemSettingClickListener(me.garsavio.GarsavioDoctorClient.services.video.VideoProblemListActivity videoprolist) {
        activity = videoprolist;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.o(activity, VideoProblemSettingActivity.class);
    }
}
