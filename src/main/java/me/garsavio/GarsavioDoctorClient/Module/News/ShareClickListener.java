/*
 * Reads the share data from the detail activity's fields when tapped and hands it to the
 * activity's share manager.
 */
package me.garsavio.GarsavioDoctorClient.Module.News;

import android.view.View;

/**
 * Shares the news page (its description, images and share URL).
 */
class ShareClickListener implements View.OnClickListener {
    private final NewsDetailActivity mActivity;

    ShareClickListener(NewsDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsDetailActivity a = mActivity;
        // Registered before share so the Weibo result is reported back to this activity.
        a.mSocialShareManager.setSinaWeiboShareCallback(a);
        a.mSocialShareManager.share(null, a.mDescription, a.mImage, a.mDescription,
                a.mDescription, a.mMiniImage, a.mShareURL, null);
    }
}
