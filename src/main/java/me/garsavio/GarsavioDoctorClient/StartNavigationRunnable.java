/*
 * Runs once the splash delay ends. It loads the launch request, re-authenticates video calls for a
 * recent login, chooses the login or main screen from the session's register state, optionally
 * follows with an ad screen, and finishes the WelcomeActivity. All of its state comes from the
 * WelcomeActivity held by the StartDelayRunnable.
 */
package me.garsavio.GarsavioDoctorClient;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClient.ad.StartAdPageActivity;
import me.garsavio.GarsavioDoctorClient.common.login.LoginActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.base.EventTracker;
import me.garsavio.video.call.JfCallManager;

/**
 * 跳转到主界面
 */
class StartNavigationRunnable implements Runnable {
    final StartDelayRunnable delayRunnable;

    StartNavigationRunnable(StartDelayRunnable startDelayRunnable)
    {
        this.delayRunnable = startDelayRunnable;
    }

    @Override
    public void run() {
        this.delayRunnable.activity.loadLaunchRequest();

        // The time is stored in seconds; with no stored value the default is the current time, so
        // the elapsed time is 0 and counts as recent. Example: stored 1000 and now 8000 gives
        // 7000, which is under 7200.
        long lastLoginTime = PreferenceUtils.get(this.delayRunnable.activity,"last_login_time", System.currentTimeMillis() / 1000L ).longValue();
        // re-authenticate the video service when the last login is less than two hours old
        if ((UserSession.getUser(this.delayRunnable.activity).isLoggedIn()) && ( (System.currentTimeMillis() / 1000L - lastLoginTime) < 7200L) ) {
            // Any exception from the session lookups or the authentication is printed, and
            // navigation still goes on.
            try {
                JfCallManager.authentication(UserSession.getUser(this.delayRunnable.activity).getLoginResult().mVideoToken, UserSession.getUser(this.delayRunnable.activity).getLoginResult().mFakeName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (UserSession.getUser(this.delayRunnable.activity).isLoggedIn()) {
            // States -1, 1, 2, 3 and 10 go to LoginActivity; 4 and every other value go to
            // MainActivity.
            switch( UserSession.getUser(this.delayRunnable.activity).getRegisterState() ) {
                case -1:
                case 1:
                case 2:
                case 3:
                case 10:
                    NV.o(this.delayRunnable.activity, LoginActivity.class);
                    break;
                case 4:
                    NV.o(this.delayRunnable.activity, MainActivity.class);
                    break;
                default:
                    NV.o(this.delayRunnable.activity, MainActivity.class);
                    break;
            }

        }else {
            NV.o(this.delayRunnable.activity, LoginActivity.class);
        }
        // This is checked after the screen choice, so both are passed to NV.o in turn. The ad page
        // takes precedence over the clicked start page ad, which needs a non-empty URL.
        if ( (this.delayRunnable.activity.mShouldShowAdPage) && (this.delayRunnable.activity.mAdPageAd != null) ) {
            NV.o(this.delayRunnable.activity, StartAdPageActivity.class, "key_ad_info", this.delayRunnable.activity.mAdPageAd);
        }else if ( (this.delayRunnable.activity.mStartPageAd != null) && (!TextUtils.isEmpty(this.delayRunnable.activity.mStartPageAd.url)) ) {
            NV.o(this.delayRunnable.activity, CommonWebViewActivity40.class,
                    "url", this.delayRunnable.activity.mStartPageAd.url,
                    "c3", this.delayRunnable.activity.mStartPageAd.webTitle,
                    "h5_share", Boolean.valueOf(false));

            EventTracker.getInstance(this.delayRunnable.activity.getApplicationContext()).addEvent("启动页广告");
        }
        this.delayRunnable.activity.finish();
    }

}
