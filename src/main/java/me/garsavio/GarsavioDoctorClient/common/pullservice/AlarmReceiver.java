/*
 * Turns a fired alarm broadcast back into a service start, logging the receipt time as HH:mm:ss.
 */
package me.garsavio.GarsavioDoctorClient.common.pullservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives the alarms scheduled by GarsavioPollingService.putAlarm and starts the service whose
 * fully-qualified class name travels in the KEY_NAME extra.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String KEY_NAME = "n";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        Bundle bundle = intent.getExtras();
        // The extra holds a class name, not a message; it is logged and then resolved by
        // reflection.
        String msg = bundle.getString(KEY_NAME);
        Log.e( "AlarmReceiver", sdf.format(new Date()) + ": Received broadcast " + msg);
        
        // Any failure to load the class or start the service is printed and dropped, so nothing
        // starts for that alarm.
        try {
            Class<?> serviceClass = Class.forName(msg);
            Intent newIntent = new Intent(context, serviceClass);
            context.startService(newIntent);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
