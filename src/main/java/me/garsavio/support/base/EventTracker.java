/*
 * Gives callers one shared EventTracker, created on the first getInstance call and returned on
 * every later call. The tracker keeps only the application context, and its lifecycle and event
 * methods accept their arguments without using them.
 */
package me.garsavio.support.base;

import android.content.Context;

import java.util.Map;

// Event tracking is disabled: all tracking calls are no-ops.
public class EventTracker {
	private Context mContext;
	
	private static EventTracker sCountlyInstance;
	
	private EventTracker(Context context) {
		// The application context lives as long as the process, so this static singleton does not
		// hold a short-lived Activity.
		this.mContext = context.getApplicationContext();
		init();
	}
	
	public void init() {
	}
	
	public static synchronized EventTracker getInstance(Context context) {
		
		// The method is synchronized, so concurrent first calls create only one instance; later
		// calls ignore their context argument.
		if (sCountlyInstance == null) {
			sCountlyInstance = new EventTracker(context);
		}
		return sCountlyInstance;
	}

	public static void onStart() {
	}
	
	public static void onStop() {
	}
	
	public void addEvent(String key) {
	}
	
	public void addEvent(String event, String key, String value) {
	}
	
	public void addEvent(String event, Map<String,String> segmentation) {
	}
	
}
