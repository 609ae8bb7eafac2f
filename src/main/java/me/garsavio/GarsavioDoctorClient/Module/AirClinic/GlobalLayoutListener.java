/*
 * Recomputes the expandable list's indicator bounds from the list's current width each time this
 * listener is called.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.view.ViewTreeObserver;

/**
 * Puts the day rows' expand indicator at the right edge once the list's width is known (before
 * API 18 the list has no relative indicator bounds).
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PhoneAskTimeSettingActivity mActivity;

    GlobalLayoutListener(PhoneAskTimeSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        int width = mActivity.mListView.getWidth();
        // The bounds sit from 40dp to 10dp in from the right edge; a 1080px list at density 3
        // gives 960 to 1050.
        mActivity.mListView.setIndicatorBounds(width - (int) (40 * density), width - (int) (10 * density));
    }
}
