package me.garsavio.video.call;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Entry to the video-call service (JusTalk cloud). No video-call service is reachable from this
 * build: the manager keeps the doctor's video account (token and name from the login answer) and
 * ends calls locally, showing the hang-up tip.
 */
public class JfCallManager {

    private static Context sContext;
    private static String sToken;
    private static String sName;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void terminate() {
        sToken = null;
        sName = null;
    }

    public static void authentication(String token, String name) {
        sToken = token;
        sName = name;
    }

    public static void termed(int callId, String tip) {
        if (sContext != null && !TextUtils.isEmpty(tip)) {
            Toast.makeText(sContext, tip, Toast.LENGTH_SHORT).show();
        }
    }

    public static void cancleAllNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
