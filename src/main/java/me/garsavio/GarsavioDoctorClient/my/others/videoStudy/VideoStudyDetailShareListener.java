/*
 * Builds a share link for the video shown in VideoStudyDetailActivity and hands it to ShareHelper.
 * The title, a fixed share text and an icon URL taken from resources go along with it. A tap while
 * the activity has no video id, null or empty, does nothing.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.ShareHelper;

class VideoStudyDetailShareListener implements View.OnClickListener {
    final VideoStudyDetailActivity detailActivity;

    VideoStudyDetailShareListener(VideoStudyDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (!TextUtils.isEmpty(detailActivity.mVideoId)) {
            // Every "https" in the host becomes "http". For a video id 42, the link is the
            // rewritten host followed by /chat_group/video_zone/wap/42/share/.
            final String url = ServerConfig.getHost().replace("https", "http")
                    + "/chat_group/video_zone/wap/"
                    + detailActivity.mVideoId
                    + "/share/";

            String iconUrl = detailActivity.getString(R.string.share_icon_url);

            final ShareHelper shareHelper = new ShareHelper(detailActivity);
            // The QQ Zone title and text are set separately, before the general share call that
            // uses the same title and text.
            shareHelper.setQQZoneShareInfo(detailActivity.mTitle,
                    VideoStudyDetailActivity.VIDEO_SHARE_CONTENT);
            shareHelper.share(
                    "",
                    detailActivity.mTitle,
                    iconUrl,
                    detailActivity.mTitle,
                    VideoStudyDetailActivity.VIDEO_SHARE_CONTENT,
                    iconUrl,
                    url, "");
        }
    }
}
