/*
 * Timer task that runs the activity's no-network check on each run, and the study-finished check
 * only when mFrom is 1.
 */
package me.garsavio.ccmedia;

import java.util.TimerTask;

class NetworkCheckTask extends TimerTask {

    final CCMediaPlayActivity activity;

    NetworkCheckTask(CCMediaPlayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
    	activity.checkNoNetwork();
    	if (activity.mFrom == 1) {
    		activity.checkStudyFinished();
    	}
    }
}
