/*
 * Polls the server for new paid problems for a logged-in doctor. Each run either re-arms a
 * five-minute check when polling is not allowed, or sends a PaidProblemRequest whose callback
 * reschedules and stops the service. The failure count the callback reads and writes lives in this
 * service's own preferences under "failed".
 */
package me.garsavio.GarsavioDoctorClient.common.pullservice;

import android.content.Intent;

import java.util.Date;

import me.garsavio.GarsavioDoctorClient.my.settings.SettingsItem;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.OperationSender;

public class PaidProblemPullService extends GarsavioPollingService {
    
    private static final int MAX_FAILED_TIME = 3;
    /**
     * Intervals are in seconds: 300, 3600 and 36000, the same values the callback passes as
     * literals.
     */
    private static final long ERROR_INTERVAL = 300;
    private static final long NORMAL_INTERVAL = ERROR_INTERVAL * 12;
    private static final long GIVEUP_INTERVAL = ERROR_INTERVAL * 12 * 10;
    private static final String FAILED_TIMES = "failed";
    
    private OperationSender mScheduler = null;
    
    private OperationSender getScheduler() {
        if (mScheduler == null) {
            mScheduler = new OperationSender(this);
        }
        
        return mScheduler;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (mScheduler != null) {
            mScheduler.destroy();
            mScheduler = null;
        }
    }

    @Override
    protected void doMyJob(Intent intent) {
        
        UserSession session = UserSession.getUser(this);
        
        // 判断是否已经登陆
        if(!session.isLoggedIn() || !SettingsItem.getInstance(this).getFreePushEnabled()) {
            // Logged out or with free push disabled, the job still re-arms a five-minute check
            // rather than ending polling.
            putAlarm(ERROR_INTERVAL);
            stopSelf();
            return;
        }
        
        Date cur = new Date();
        Date last = session.getLastGetProblemCountTime();
        
        long seconds;
        if(last != null) {
            // The window covers the time since the last count fetch plus 300 s of overlap: a fetch
            // 1000 s ago gives seconds = 1300. With no recorded fetch it asks about the last hour.
            seconds = (cur.getTime() - last.getTime()) / 1000 + ERROR_INTERVAL;
        } else {
            seconds = NORMAL_INTERVAL;
        }
        
        PaidProblemRequest request = new PaidProblemRequest(seconds, 
                new PaidProblemCallback(PaidProblemPullService.this));
        request.sendOperation(this.getScheduler());

    }

    final int getFailedTimes() {
        return getPref().getInt(FAILED_TIMES, 0);
    }
    
    final void setFailedTimes(int times) {
        getPref().edit().putInt(FAILED_TIMES, times).commit();
    }

    @Override
    protected int getRequestCode() {
        return 102;
    }

    @Override
    protected Class<?> getAlarmReceiverClass() {
        return AlarmReceiver.class;
    }

}
