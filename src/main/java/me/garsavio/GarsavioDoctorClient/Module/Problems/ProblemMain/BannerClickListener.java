/*
 * Opens AdWapActivity with the ad's url under c2, its title under c3 and the ad view type under
 * b1; the ad is fixed when the listener is made.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Base.GarsavioWapActivity;
import me.garsavio.GarsavioDoctorClient.Module.Advertisement.Data.AdInfo;
import me.garsavio.GarsavioDoctorClient.Module.News.AdWapActivity;

/**
 * The problem page's banner: opens the ad's page.
 */
class BannerClickListener implements View.OnClickListener {
    private final MainProblemListFragment mFragment;
    private final AdInfo mAdInfo;

    BannerClickListener(MainProblemListFragment fragment, AdInfo adInfo) {
        mFragment = fragment;
        mAdInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so an ad without a url makes the banner tap
        // do nothing.
        if (!TextUtils.isEmpty(mAdInfo.url)) {
            NV.o(mFragment.getActivity(), AdWapActivity.class, "c2", mAdInfo.url, "c3", mAdInfo.title,
                    "b1", GarsavioWapActivity.VIEW_TYPE_AD);
        }
    }
}
