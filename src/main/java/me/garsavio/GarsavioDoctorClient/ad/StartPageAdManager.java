/*
 * Caches the start-page ad list locally and picks the ad to show now. getRemoteData sends
 * GetStartAdsRequest, whose callback saves the reply through this store and calls downloadImages
 * to fetch any image not yet on disk. getCurrentAdInfo later reads the cached list and returns the
 * first ad whose time window contains the current time.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.network.request.FileDownloadRequest;
import me.garsavio.support.utils.CachedDataStore;
import me.garsavio.support.utils.FileUtils;

import org.json.JSONObject;

public class StartPageAdManager extends CachedDataStore<StartPageAdsResult>{

    /**
     * Each call returns a new manager; nothing is shared between calls here.
     */
    public static StartPageAdManager getInstance() {
        return new StartPageAdManager();
    }

    @Override
    protected StartPageAdsResult localDataFromString(String data) {
        // Reverses localDataToString by parsing the stored JSON text back into a
        // StartPageAdsResult.
        return (StartPageAdsResult) new StartPageAdsResult().fromJSONString(data);
    }

    @Override
    protected String localDataToString(StartPageAdsResult instance) {
        JSONObject jsonObject = instance.toJSONObject();
        // Any non-null JSONObject takes the second branch, so text is produced by
        // NBSJSONObjectInstrumentation.toString.
        return !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    @Override
    public void getRemoteData(Context context, RemoteDataCallback cb) {
        // The reply goes to StartAdsRequestCallback, which saves it and starts the image
        // downloads.
        getScheduler(context).sendOperation(new GetStartAdsRequest(new StartAdsRequestCallback(this, context)));
    }

    @Override
    protected String getDataFileName() {
        return "StartPageInfo";
    }

    public void downloadImages(Context context, ArrayList<StartPageAd> startPageAds) {
        if (startPageAds != null) {
            for (StartPageAd ad : startPageAds) {
                if (!TextUtils.isEmpty(ad.image)) {
                    File imageFile = FileUtils.getImageFile(ServerConfig.getLocalMediaFileName(ad.image));
                    // Images already on disk are skipped, so a repeat fetch only downloads new
                    // ones, to the same path StartAdPageActivity reads.
                    if (!imageFile.exists()) {
                        // download ad.
                        getScheduler(context).sendOperation(new FileDownloadRequest(ad.image, imageFile.getAbsolutePath(), -1, null));
                    }
                }
            }
        }
    }

    public StartPageAd getCurrentAdInfo() {
        StartPageAdsResult adsResult = getLocalData();
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long currentTimeInMills = System.currentTimeMillis();
        long startTimeInMills;
        long endTimeInMills;
        if (adsResult != null && adsResult.startPageAds != null) {
            for (StartPageAd startPageAd : adsResult.startPageAds) {
                try {
                    // Ads lacking either bound are never returned; a time that fails to parse is
                    // logged and the loop moves on.
                    if (startPageAd.startTime == null || startPageAd.endTime == null) {
                        continue;
                    }
                    startTimeInMills = inputSdf.parse(startPageAd.startTime).getTime();
                    endTimeInMills = inputSdf.parse(startPageAd.endTime).getTime();
                    // Both bounds are inclusive, so a current time equal to the end time still
                    // matches; when windows overlap, the earlier ad in the list wins.
                    if (currentTimeInMills >= startTimeInMills && currentTimeInMills <= endTimeInMills) {
                        return startPageAd;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Also reached when nothing is cached or no window contains the current time.
        return null;
    }
}
