/*
 * Handles a tap on the play control of VideoStudyDetailActivity. Without a network it only shows a
 * toast. Otherwise it records a click event and passes CCMediaPlayActivity to NV.o with key-value
 * pairs: the activity's video id under ARG_ID, its title under c3, and a fixed 1 under k1.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ccmedia.CCMediaPlayActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkUtils;

class VideoStudyDetailPlayListener implements View.OnClickListener {
    final VideoStudyDetailActivity detailActivity;

    VideoStudyDetailPlayListener(VideoStudyDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the tracing agent before the network check, so taps made while
        // offline are traced too.
        NBSEventTrace.onClickEvent(view);
        if (!NetworkUtils.getNetworkState(detailActivity.getApplicationContext())) {
            detailActivity.showToast(R.string.network_not_available);
        } else {
            EventTracker.getInstance(detailActivity).addEvent("“心”空课堂-视频点击量");
            NV.o(detailActivity, CCMediaPlayActivity.class, "ARG_ID",
                    detailActivity.mVideoId,
                    "c3",
                    detailActivity.mTitle,
                    "k1",
                    1);
        }
    }
}
