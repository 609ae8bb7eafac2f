/*
 * Static state shared by every method. init stores the application context and registers one
 * IncomingCallReceiver on the local broadcast manager for the SDK's incoming, connecting and
 * talking notifications. authentication and terminate set and clear the token and name. The
 * receiver turns an incoming call's JSON user data into a CallInfo and opens
 * VideoServiceAcceptActivity. It forwards connecting and talking events to the live screen while
 * one exists. init must run before a call arrives, since the receiver starts activities through
 * sContext.
 */
package me.garsavio.video.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.justalk.cloud.lemon.MtcCall;

import org.json.JSONObject;

import me.garsavio.video.api.CallInfo;
import me.garsavio.video.core.VideoServiceAcceptActivity;
import me.garsavio.video.core.VideoServiceLiveActivity;

/**
 * Entry to the video-call service (JusTalk cloud). Keeps the doctor's video account (token and
 * name from the login answer), opens the ringing screen when the SDK announces an incoming call
 * (its user data carries the problem, duration and both parties), hands the call's connect and talk
 * events to the live screen, and ends calls.
 */
public class JfCallManager {

    /**
     * The application context is kept so no activity is held by the static field.
     */
    private static Context sContext;
    private static String sToken;
    private static String sName;
    private static IncomingCallReceiver sReceiver;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        // Calling init again unregisters the previous receiver first, so each event is delivered
        // once.
        if (sReceiver != null) {
            LocalBroadcastManager.getInstance(sContext).unregisterReceiver(sReceiver);
        }
        sReceiver = new IncomingCallReceiver();
        IntentFilter filter = new IntentFilter(MtcCall.MtcCallIncomingNotification);
        filter.addAction(MtcCall.MtcCallConnectingNotification);
        filter.addAction(MtcCall.MtcCallTalkingNotification);
        LocalBroadcastManager.getInstance(sContext).registerReceiver(sReceiver, filter);
    }

    public static void terminate() {
        // Only the credentials are cleared; the receiver stays registered.
        sToken = null;
        sName = null;
    }

    public static void authentication(String token, String name) {
        sToken = token;
        sName = name;
    }

    public static void termed(int callId, String tip) {
        // The call is ended through the SDK; the tip toast appears only after init has run and
        // when the tip is non-empty.
        MtcCall.Mtc_CallTerm(callId, 1000, "");
        if (sContext != null && !TextUtils.isEmpty(tip)) {
            Toast.makeText(sContext, tip, Toast.LENGTH_SHORT).show();
        }
    }

    public static void cancleAllNotification(Context context) {
        // Cancels every notification the app has posted, not only call ones.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /** An incoming call rings on the accept screen; its connect and talk events go to the live screen. */
    static class IncomingCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the broadcast carries no call id.
            int callId = intent.getIntExtra(MtcCall.MtcCallIdKey, -1);
            // The live screen is read through a static field; it is null when no live screen
            // exists, and the events below are then dropped.
            VideoServiceLiveActivity live = VideoServiceLiveActivity.sJFVideoActivity;
            if (!MtcCall.MtcCallIncomingNotification.equals(intent.getAction())) {
                if (live != null && MtcCall.MtcCallConnectingNotification.equals(intent.getAction())) live.mtcCallConnecting(callId);
                else if (live != null) live.mtcCallTalking(callId);
                return;
            }
            JSONObject data;
            try {
                data = new JSONObject(intent.getStringExtra(MtcCall.MtcCallUserDataKey));
            } catch (Exception e) {
                data = new JSONObject();
            }
            CallInfo info = new CallInfo();
            info.problemId = data.optString("problem_id");
            info.duration = data.optString("duration");
            info.username = data.optString("username");
            info.userImage = data.optString("user_image");
            info.docName = data.optString("doc_name");
            info.docImage = data.optString("doc_image");
            info.remindMsg = data.optString("remind_msg");
            Intent ring = new Intent(sContext, VideoServiceAcceptActivity.class);
            // NEW_TASK is needed because the start comes from the application context, not an
            // activity.
            ring.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ring.putExtra("extra_call_id", callId);
            // Tells the ring screen whether the peer offered video.
            ring.putExtra("extra_video", MtcCall.Mtc_CallPeerOfferVideo(callId));
            ring.putExtra("mtc_user_data", info);
            sContext.startActivity(ring);
        }
    }
}
