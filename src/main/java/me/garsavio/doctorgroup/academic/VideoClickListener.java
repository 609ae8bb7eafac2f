/*
 * Click handler for an academic video. Without a network connection it shows a toast and stops.
 * Otherwise it records a video-click event and passes the video id and title from the detail
 * result to NV.o.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.academic.AcademicActivityDetailResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.NetworkUtils;

class VideoClickListener implements View.OnClickListener
{
    VideoClickListener(final AcademicActivityDetail pThis, final AcademicActivityDetailResult pAcademicDetail)
    {
        this.detail = pThis;
        this.academicDetail = pAcademicDetail;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // Offline clicks return here, before the event is recorded, so they are not counted.
        if (!NetworkUtils.getNetworkState(detail.getApplicationContext()))
        {
            detail.showToast(R.string.network_not_available);
            return;
        }
        EventTracker.getInstance(detail).addEvent("医生集团-学术活动视频点击量");
        // academicActivityInfo and its videoInfo are read only at click time and must be non-null
        // by then.
        NV.o(detail, "me.garsavio.GarsavioIntent.ACTION_CC_MEDIA", "ARG_ID", academicDetail.academicActivityInfo.videoInfo.mVideoId,
            "c3", academicDetail.academicActivityInfo.videoInfo.mTitle);
    }
    final AcademicActivityDetail detail;
    final AcademicActivityDetailResult academicDetail;
}
