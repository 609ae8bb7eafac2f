/*
 * Opens NewsDetailActivity through NV.o for the detail's learnMoreNewsId. The extras are the id,
 * the value 2, the article's wap path and the screen title.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.Module.News.NewsDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;

/**
 * Opens the news article that tells how to get more of the achievement.
 */
class AchievementLinkClickListener implements View.OnClickListener {
    private final AchievementActivity mActivity;
    private final AchievementDetail mDetail;
    private final String mTitle;

    AchievementLinkClickListener(AchievementActivity activity, AchievementDetail detail, String title) {
        mActivity = activity;
        mDetail = detail;
        mTitle = title;
    }

    @Override
    public void onClick(View v) {
        // The extras go under the keys b0, b1, c2 and c4; for news id 15 the path is
        // /api/news/15/wap/.
        NV.o(mActivity, NewsDetailActivity.class, "b0", mDetail.learnMoreNewsId, "b1", 2,
                "c2", String.format("/api/news/%s/wap/", mDetail.learnMoreNewsId), "c4", mTitle);
    }
}
