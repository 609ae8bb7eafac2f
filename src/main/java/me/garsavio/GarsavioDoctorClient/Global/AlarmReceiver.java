/*
 * Starts the service whose fully qualified class name arrives in the broadcast's "n" extra (the
 * same key as KEY_NAME). This lets an alarm restart any service by name. A name with no matching
 * class only prints a stack trace.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
	public static final String KEY_NAME = "n";

	@Override
	public void onReceive(Context context, Intent intent) {
		DateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		String name = intent.getExtras().getString("n");
		new StringBuilder().append(f.format(new Date()))
				.append(": Received broadcast ").append(name);
		try {
			context.startService(new Intent(context, Class.forName(name)));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
