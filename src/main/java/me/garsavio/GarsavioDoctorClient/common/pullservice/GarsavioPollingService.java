/*
 * Base for services that run a job on a self-rescheduled alarm. Each subclass keeps private
 * preferences named after its own class, where KEY_TIME stores the wall-clock time of the next
 * alarm. onStartCommand runs doMyJob only once that time has passed, and putAlarm sets the next
 * alarm, which AlarmReceiver turns back into a service start.
 */
package me.garsavio.GarsavioDoctorClient.common.pullservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Random;

import me.garsavio.support.app.AppEnvironment;

public abstract class GarsavioPollingService extends Service {
    
    private SharedPreferences mPref = null;
    
    private static Handler handler = new Handler();
    protected Handler getHandler() { return handler; }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        
        SharedPreferences pref = getPref();
        // A missing time reads as 0, so the first start runs the job; a start arriving before the
        // stored time does nothing but stay sticky.
        long t = pref.getLong(KEY_TIME, 0);
        if(t <= System.currentTimeMillis()) {
            doMyJob(intent);
        }
        
        return START_STICKY;
    }
    
    protected SharedPreferences getPref() {
        if(mPref == null) {
            mPref = this.getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
        }
        
        return mPref;
    }
    
    protected static final String KEY_TIME = "t";
    /**
     * interval is in seconds. Nothing is scheduled while the stored alarm time still lies in the
     * future, so extra calls before it fires keep the first alarm.
     */
    protected void putAlarm(long interval) {
        
        if (AppEnvironment.isOnTest()) {
            interval = 60;
        }
        
        Log.e( "Alarm", this.getClass().getSimpleName() + " put alarm after " + interval );
        
        SharedPreferences pref = getPref();
        long t = pref.getLong(KEY_TIME, 0);
        if(t <= System.currentTimeMillis()) {
            Intent intent = new Intent(this, getAlarmReceiverClass());
            intent.putExtra(AlarmReceiver.KEY_NAME, this.getClass().getName());
            
            // The subclass's request code keeps each service's PendingIntent apart.
            PendingIntent sender = PendingIntent.getBroadcast(this, getRequestCode(), intent, 0);
            AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

            long cur_time = System.currentTimeMillis();
            // 随机延时
            Random rand = new Random(cur_time);
            int delay = rand.nextInt(5*1000);
            
            // Example: interval 3600 at time T gives T + 3,600,000 ms plus a random 0 to 4,999 ms
            // delay; in test mode interval is forced to 60, so about one minute.
            t = cur_time + 1000 * interval + delay;
            am.set(AlarmManager.RTC_WAKEUP, t, sender);
            
            pref.edit().putLong(KEY_TIME, t).commit();
            
            Log.e( "Alarm", this.getClass().getSimpleName() + " put alarm after " + interval + " ok" );
        }
    }
    
    protected abstract void doMyJob(Intent intent);
    protected abstract int getRequestCode();
    protected abstract Class<?> getAlarmReceiverClass();
}
