/*
 * Posts a status-bar notification for a shared chat message that opens the chat screen. notifyMsg
 * packs the sender id and conversation id into an action intent and derives the notification id
 * from a hash of the group conversation id. displayNotification then posts a notification that
 * clears itself when tapped, with default sound, vibration and lights. Messages for the same group
 * conversation share one id, so a newer one replaces the older notification.
 */
package me.garsavio.unlimit.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import me.garsavio.chat.model2.ShareMessageInfo;
import me.garsavio.unlimit.R;

public class NotificationHelper {

	public static final String NOTIFICATION_PRE_KEY = "fdoctor_";

	public static void notifyMsg(Context context, ShareMessageInfo shareMsg) {
		if (shareMsg != null) {
			Intent intent = new Intent(
					"me.garsavio.GarsavioDoctorClient.patient.Unlimit.UnlimitChatActivity");
			// The sender id is passed as a string, and k1 is always true.
			intent.putExtra("ARG_ID", Integer.toString(shareMsg.from_id));
			intent.putExtra("k1", true);
			intent.putExtra("conversation_id", shareMsg.unlimitChatConversationId);
			int notificationID = getNotificationId(shareMsg.groupChatConversationID);
			// Ids that are not positive are skipped: a hash of 0 is, and so is Integer.MIN_VALUE,
			// which stays negative after negation.
			if (notificationID > 0) {
				displayNotification(context, notificationID, intent, shareMsg.title);
			}
		}
	}

	/**
	 * The prefix is joined to the key before hashing, and a negative hash is flipped: a hash of -5
	 * gives 5.
	 */
	public static int getNotificationId(String datas) {
		int retval = (NOTIFICATION_PRE_KEY + datas).hashCode();
		return retval < 0 ? -retval : retval;
	}

	@SuppressWarnings("unused")
	public static void cancelNotification(Context context, int notifyID) {
		NotificationManager notifyMgr = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notifyMgr.cancel(notifyID);
	}

	@SuppressWarnings("deprecation")
	public static void displayNotification(Context context, int notificationId,
			Intent intent, CharSequence tickerText) {
		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;

		// The notification id as request code gives each notification slot its own
		// PendingIntent. FLAG_UPDATE_CURRENT rewrites its extras with this intent's.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The ticker text is also used as the title, with an empty body; tickerText must not be
		// null.
		notification.setLatestEventInfo(context, tickerText.toString(), "",
				contentIntent);
		NotificationManager notifyMgr = (NotificationManager) context
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notifyMgr.notify(notificationId, notification);
	}


}
