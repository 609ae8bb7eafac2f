/*
 * Starts the two background services registered as "xiaomi_push" and "paid_problem_pull" through
 * ServiceStarter whenever a broadcast arrives. startServices is static so other code can start the
 * same services without a broadcast.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.G7Annotation.service.ServiceStarter;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		startServices(context);
	}

	public static void startServices(Context context) {
		ServiceStarter.startService(context, "xiaomi_push");
		ServiceStarter.startService(context, "paid_problem_pull");
	}

}
