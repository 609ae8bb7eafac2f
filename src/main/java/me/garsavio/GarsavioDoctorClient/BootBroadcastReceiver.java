/*
 * Starts the paid-problem pull service, either when any broadcast reaches this receiver or when
 * start-up code calls startServices directly.
 */
package me.garsavio.GarsavioDoctorClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import me.garsavio.GarsavioDoctorClient.common.pullservice.PaidProblemPullService;

public class BootBroadcastReceiver extends BroadcastReceiver
{
    public static void startServices(Context context) {
        // Failures are only logged, so a caller such as AppInitRunnable carries on.
        try {
            Intent msgService = new Intent(context, PaidProblemPullService.class);
            context.startService(msgService);

        } catch (Exception e) {
			Log.e("exception", e.toString());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Alarm", "receive notification");
        startServices(context);
    }
}
