/*
 * Reacts to the end of a Picasso image load on VideoStudyDetailActivity. A successful load shows
 * the tip and the overlay view over the image, with the overlay drawable as its background. A
 * failed load hides both with GONE, so they take no layout space.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.view.View;

import com.squareup.picasso.Callback;

import me.garsavio.GarsavioDoctorClient.R;

class VideoStudyDetailImageListener implements Callback {
    final VideoStudyDetailActivity detailActivity;

    VideoStudyDetailImageListener(VideoStudyDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onSuccess() {
        detailActivity.mVideoImageTip.setVisibility(View.VISIBLE);
        detailActivity.mVideoImageLayor.setVisibility(View.VISIBLE);
        detailActivity.mVideoImageLayor.setBackgroundResource(R.drawable.video_study_layor);
    }

    @Override
    public void onError() {
        detailActivity.mVideoImageTip.setVisibility(View.GONE);
        detailActivity.mVideoImageLayor.setVisibility(View.GONE);
    }
}
