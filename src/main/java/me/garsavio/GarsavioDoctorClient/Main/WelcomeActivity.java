/*
 * Shows the startup splash, optionally with a locally stored start-page ad, while it starts
 * background work. onCreate sets full screen, marks problem badges and the user center for
 * refresh, and schedules DelayedStartRunnable after 200 ms. It then requests fresh start-page ad
 * data, lays out the ad views and starts PreloadTask on a new thread. onResume works out once
 * whether a camera is present and caches the answer in preferences.
 */
package me.garsavio.GarsavioDoctorClient.Main;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctorClient.Module.Ads.Data.AdInfoManager;
import me.garsavio.GarsavioDoctorClient.Module.Ads.Operations.StartPageOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Image.WebImageViewFitX;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Utility.RefreshManager;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.StartupScreen;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.welcome)
@StartupScreen
public class WelcomeActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.welcome_imageview_ad)
    WebImageViewFitX mAdView;
    @ViewBinding(id = R.id.welcome_imageview_bottom)
    private ImageView mBottomView;
    @ViewBinding(id = R.id.welcome_imageview_center)
    private ImageView mCenterView;
    /**
     * Raised from 2000 to 4000 by initAdView when a start-page ad image exists.
     */
    int mWaitTime = 2000;

    @Override
    public void retryLoadingList() {
    }

    private void initAdView() {
        // Uses the ad info already stored on the device; the StartPageOperation sent in onCreate
        // fetches newer data separately.
        AdInfoManager manager = AdInfoManager.getLocalAdInfos(this);
        if (TextUtils.isEmpty(manager.startPageAdInfo.image)) {
            // With no ad image only the centre image is visible (0 is VISIBLE, 8 is GONE).
            this.mCenterView.setVisibility(0);
            this.mAdView.setVisibility(8);
            this.mBottomView.setVisibility(8);
            return;
        }
        this.mWaitTime = 4000;
        this.mCenterView.setVisibility(8);
        this.mBottomView.setVisibility(0);
        this.mAdView.setImageURL(manager.startPageAdInfo.image, this);
        // The ad view stays INVISIBLE (4) while its image loads, and AdShowRunnable runs 500 ms
        // later.
        this.mAdView.setVisibility(4);
        new Handler(getMainLooper()).postDelayed(new AdShowRunnable(this), 500L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        RefreshManager.setRefresh(RefreshManager.RefreshType.PROBLEM_BADGE_REFRESH);
        RefreshManager.setRefresh(RefreshManager.RefreshType.USER_CENTER_FRAGMENT);
        new Handler(getMainLooper()).postDelayed(new DelayedStartRunnable(this), 200L);
        StartPageOperation operation = new StartPageOperation(new StartPageListener(this));
        getScheduler().sendOperation(operation);
        initAdView();
        new Thread(new PreloadTask(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // stored camera state: 0 = not checked yet, 1 = present, -1 = missing
        SharedPreferences pref = getSharedPreferences("camera_device", 0);
        int hasCamera = pref.getInt("camera_device", 0);
        if (hasCamera != 0) {
            boolean z = true;
            if (hasCamera != 1) {
                z = false;
            }
            GarsavioDoctorApp.HasCamera = z;
            return;
        }
        try {
            // The camera is opened only when nothing is cached. Camera.open returns null when
            // there is no back-facing camera and throws RuntimeException when it cannot connect,
            // and both cases count as missing. The camera is released at once so other code can
            // open it.
            Camera cameraCheck = Camera.open();
            GarsavioDoctorApp.HasCamera = cameraCheck != null;
            if (cameraCheck != null) {
                cameraCheck.release();
            }
            hasCamera = cameraCheck != null ? 1 : -1;
        } catch (RuntimeException e) {
            hasCamera = -1;
            GarsavioDoctorApp.HasCamera = false;
        }
        // commit writes synchronously, so later resumes take the cached branch and skip the camera
        // check.
        pref.edit().putInt("camera_device", hasCamera).commit();
    }
}
