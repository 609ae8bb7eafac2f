/*
 * Builds an AdInfoManager from the ads that StartPageAdManager keeps on the device. It copies the
 * image, url and web title of the problem_page entry into problemPageAdInfo.
 */
package me.garsavio.GarsavioDoctorClient.Module.Advertisement.Data;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.ad.StartPageAd;
import me.garsavio.GarsavioDoctorClient.ad.StartPageAdManager;
import me.garsavio.GarsavioDoctorClient.ad.StartPageAdsResult;

/**
 * The ads kept on the device (the ad list the start page downloads), by page: the problem page's ad
 * is the entry with pos "problem_page".
 */
public class AdInfoManager {
    /**
     * Never null; its fields stay null when no problem_page ad is found.
     */
    public AdInfo problemPageAdInfo = new AdInfo();

    public static AdInfoManager getLocalAdInfos(Context context) {
        AdInfoManager manager = new AdInfoManager();
        StartPageAdsResult result = StartPageAdManager.getInstance().getLocalData();
        // With no local result or no ad list, the manager is returned with an empty
        // problemPageAdInfo.
        if (result != null && result.startPageAds != null) {
            for (StartPageAd ad : result.startPageAds) {
                // Every match is copied over the last, so with several problem_page entries the
                // last one wins.
                if ("problem_page".equals(ad.pos)) {
                    manager.problemPageAdInfo.image = ad.image;
                    manager.problemPageAdInfo.url = ad.url;
                    manager.problemPageAdInfo.title = ad.webTitle;
                }
            }
        }
        return manager;
    }
}
