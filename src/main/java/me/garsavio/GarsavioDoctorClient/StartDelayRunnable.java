/*
 * Schedules StartNavigationRunnable on the main looper after the activity's mWaitTime
 * milliseconds, so navigation runs on the UI thread whichever thread runs this.
 */
package me.garsavio.GarsavioDoctorClient;

import android.os.Handler;

/**
 * 闪屏广告跳转
 */
class StartDelayRunnable implements Runnable {
    final WelcomeActivity activity;

    StartDelayRunnable(WelcomeActivity paramWelcomeActivity)
    {
        this.activity = paramWelcomeActivity;
    }

    @Override
    public void run() {
        new Handler(activity.getMainLooper())
                .postDelayed(new StartNavigationRunnable(this), activity.mWaitTime);
    }
}
