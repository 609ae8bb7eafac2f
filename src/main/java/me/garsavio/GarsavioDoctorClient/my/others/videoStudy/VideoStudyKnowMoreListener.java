/*
 * Handles the footer link of VideoStudyMaxListActivity. mKnowMoreUrl starts as "", and
 * VideoStudyListRequest fills it from a non-empty about_url. While it is empty, a tap only shows
 * an error toast. Otherwise the URL and a fixed title are passed to NV.o with
 * CommonWebViewActivity40.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.base.CommonWebViewActivity40;

class VideoStudyKnowMoreListener implements View.OnClickListener {
    final VideoStudyMaxListActivity listActivity;

    VideoStudyKnowMoreListener(VideoStudyMaxListActivity activity) {
        listActivity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (TextUtils.isEmpty(listActivity.mKnowMoreUrl)) {
            listActivity.showToast(R.string.video_study_know_more_error);
        } else {
            NV.o(listActivity, CommonWebViewActivity40.class, "url", listActivity.mKnowMoreUrl, "c3", "心空课堂");
        }
    }
}
