/*
 * Turns an unlimited-chat push broadcast into a notification. The receiver reads the
 * ShareMessageInfo extra, passes it to NotificationHelper and logs it at verbose level.
 */
package me.garsavio.unlimit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import me.garsavio.chat.model2.ShareMessageInfo;
import me.garsavio.unlimit.notification.NotificationHelper;

public class UnlimitPushReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) {
            // Intents with no extras, or without this extra, are ignored.
            ShareMessageInfo shareMessageInfo = (ShareMessageInfo) intent.getExtras().get("unlimited_chat_info");
            if (shareMessageInfo != null) {
                // Exceptions from notifying are caught, printed and logged together with the
                // payload, so they never leave onReceive.
                try {
                    NotificationHelper.notifyMsg(context, shareMessageInfo);
                    Log.v(getClass().getName(), shareMessageInfo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v(getClass().getName(), shareMessageInfo.toString(), e);
                }
            }
        }
    }
}
