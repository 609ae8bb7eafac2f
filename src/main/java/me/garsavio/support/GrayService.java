package me.garsavio.support;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class GrayService extends Service {

    public static final String TAG = "GrayService";
    private final static int GRAY_SERVICE_ID = 1001;

    public static void hack(Context context) {
        try {
            context.startService(new Intent(context, GrayService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            this.startForeground(GRAY_SERVICE_ID, new Notification());
            this.stopForeground(true);
            this.stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.d(TAG, "Build.VERSION.SDK_INT < 18");
            this.startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            Log.d(TAG, "Build.VERSION.SDK_INT >= 18");
            this.startService(new Intent(this, GrayInnerService.class));
            this.startForeground(GRAY_SERVICE_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
