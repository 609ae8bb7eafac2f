/*
 * Touch listener for a MainTabBar element that detects a double tap and then broadcasts a local
 * intent so the message list can locate a message; a first tap only records its time.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DoubleTapLocateListener implements View.OnTouchListener {
    /**
     * Time of the last tap that did not complete a double tap, in epoch milliseconds; it starts at
     * 0, so the first press can never count as a double tap.
     */
    private long lastClickTime;
    final MainTabBar tabBar;

    DoubleTapLocateListener(MainTabBar mainTabBar)
    {
        this.tabBar = mainTabBar;
        this.lastClickTime = 0L;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        NBSEventTrace.onTouchEvent(paramView, paramMotionEvent);

        boolean isHandled = false;
        // Only ACTION_DOWN is timed, so moves and releases never reset lastClickTime.
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // a second tap within 400 ms asks the message list to locate the next message
            if (currentTime - this.lastClickTime < 400L) {
                Intent locateIntent = new Intent("HomeMessageFragment_locate_msg");
                LocalBroadcastManager.getInstance(GarsavioDoctorApp.getAppContext()).sendBroadcast(locateIntent);
                isHandled = true;
            } else {
                this.lastClickTime = currentTime;
            }
        }
        return isHandled;
    }
}
