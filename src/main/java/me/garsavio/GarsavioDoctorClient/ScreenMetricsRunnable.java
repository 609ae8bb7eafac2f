/*
 * Records the screen size and density of a WelcomeActivity's display into the DeviceInfo singleton
 * when run.
 */
package me.garsavio.GarsavioDoctorClient;

import android.util.DisplayMetrics;

import me.garsavio.foundation.utils.DeviceInfo;

/**
 * screen 尺寸
 */
class ScreenMetricsRunnable implements Runnable {
    final WelcomeActivity activity;

    ScreenMetricsRunnable(WelcomeActivity paramWelcomeActivity)
    {
        this.activity = paramWelcomeActivity;
    }

    @Override
    public void run()
    {
        DisplayMetrics metrics = null;
        try {
            metrics = activity.getResources().getDisplayMetrics();
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            // Height is passed before width, matching the argument order setScreenResolution takes
            // here.
            DeviceInfo.getInstance(activity.getApplicationContext()).setScreenResolution(height, width);
            DeviceInfo.getInstance(activity.getApplicationContext()).setScreenDensity(metrics.density);
        } catch (Exception e) {
            // On any failure the resolution is stored as 0 by 0 and the density is left unset.
            DeviceInfo.getInstance(activity.getApplicationContext()).setScreenResolution(0, 0);
        }
    }
}
