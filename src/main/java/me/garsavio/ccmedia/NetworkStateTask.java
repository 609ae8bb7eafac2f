/*
 * Polls the active network on each run and keeps networkConnected in step, cancelling the progress
 * task when the network drops and starting a new one when it returns.
 */
package me.garsavio.ccmedia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.TimerTask;

class NetworkStateTask extends TimerTask {

    final CCMediaPlayActivity activity;

    NetworkStateTask(CCMediaPlayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
    	ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
        	// network came back: restart the progress timer
        	if(!activity.networkConnected) {
        		// A new task is built because a cancelled TimerTask cannot be scheduled again; it
        		// runs at once and then every second.
        		activity.timerTask = activity.getTimerTask();
        		activity.timer.schedule(activity.timerTask, 0L, 1000L);
        	}
        	activity.networkConnected = true;
        } else {
        	activity.networkConnected = false;
        	activity.timerTask.cancel();
        }
    }
}
