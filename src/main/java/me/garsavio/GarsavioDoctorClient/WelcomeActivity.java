/*
 * Full-screen launch screen that decides how to show the locally cached start-page ad. onCreate
 * starts a remote fetch of ad data and then shows the current ad. A "start_page_doctor" ad appears
 * in mAdView, with a click listener, when its image file is already on disk, and the wait rises to
 * 4000 ms. A "start_ad_page_doctor" ad only sets mShouldShowAdPage and mAdPageAd.
 * StartDelayRunnable runs on a new thread, and ScreenMetricsRunnable is posted after one second.
 */
package me.garsavio.GarsavioDoctorClient;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

import me.garsavio.GarsavioDoctorClient.ad.StartPageAd;
import me.garsavio.GarsavioDoctorClient.ad.StartPageAdManager;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.DoctorLaunchRequest;
import me.garsavio.support.utils.FileUtils;
import me.garsavio.support.widget.image.WebImageView;

@ContentView(id = R.layout.activity_welcome)
public class WelcomeActivity extends CYBaseCompatActivity {
    /**
     * Wait time in ms: 2000 by default, raised to 4000 once a welcome ad image is shown.
     */
    int mWaitTime = 2000;
    /* 启动图的显示时间 */

    boolean mShouldShowAdPage = false;
    /* 是否显示广告页 */

    StartPageAd mAdPageAd = null;
    StartPageAd mStartPageAd = null;
    @ViewBinding(id = R.id.welcome_wiv_start_ad)
    WebImageView mAdView;
    private StartPageAdManager mStartPageInfoManager;

    public static final int LOGIN_MAX_IDLE_TIME = 60 * 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // showStartAdImage reads only the ad info the manager already holds when it is called.
        getStartPageInfoManager().getRemoteData(getApplicationContext(), null);

        showStartAdImage();
        loginCheck();
        new Handler(getMainLooper()).postDelayed(new ScreenMetricsRunnable(this), 1000);
    }

    /**
     * Created lazily, so both calls in onCreate share one manager per activity.
     */
    private StartPageAdManager getStartPageInfoManager() {
        if (mStartPageInfoManager == null) {
            mStartPageInfoManager = new StartPageAdManager();
        }

        return mStartPageInfoManager;
    }

    /**
     * 显示启动广告图
     */
    private void showStartAdImage() {
        StartPageAdManager adInfoMan = getStartPageInfoManager();
        StartPageAd adPage = adInfoMan.getCurrentAdInfo();
        // The ad view starts hidden and is made visible only by showWelComeAd, once its image file
        // is found.
        mAdView.setVisibility(View.GONE);
        if (adPage != null) {
            if ("start_page_doctor".equals(adPage.pos)) {
                // A welcome ad with an empty image name is skipped entirely.
                if (!TextUtils.isEmpty(adPage.image)) {
                    showWelComeAd(adPage);
                }
            } else if ("start_ad_page_doctor".equals(adPage.pos)) {
                showAdPage(adPage);
            }
        }
    }

    /**
     * 显示广告页
     *
     * @param adPage
     */
    private void showAdPage(final StartPageAd adPage) {
        // Only the local media file is checked and nothing is downloaded here; if the file is
        // missing, mShouldShowAdPage stays false.
        File adImage = FileUtils.getImageFile(ServerConfig.getLocalMediaFileName(adPage.image));

        if (adImage.exists()) {
            mShouldShowAdPage = true;
            mAdPageAd = adPage;
        }
    }

    /**
     * 加载欢迎页广告
     *
     * @param adPage
     */
    private void showWelComeAd(final StartPageAd adPage) {
        // INVISIBLE, unlike GONE, keeps the view's layout space while the image file is checked.
        mAdView.setVisibility(View.INVISIBLE);
        File adImage = FileUtils.getImageFile(ServerConfig.getLocalMediaFileName(adPage.image));

        if (adImage.exists()) {
            String uriString = Uri.fromFile(adImage).toString();
            mAdView.setImageURL(uriString, this);
            mAdView.setOnClickListener(new StartAdClickListener(this, adPage));

            mAdView.setVisibility(View.VISIBLE);
            mWaitTime = 4000;
        }
    }

    /**
     * 加载开机启动接口
     */
    final void loadLaunchRequest() {
        new DoctorLaunchRequest().getRemoteData(this, null);
    }

    private void loginCheck() {
        Thread t = new Thread(new StartDelayRunnable(this));
        t.start();
    }
}
