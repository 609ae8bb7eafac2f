// Stand-in for the JusTalk SDK's MtcCall. No call engine and no video here: the stand-in keeps
// the calls that ring() delivered (as the SDK announces a call from the cloud: the local broadcast
// MtcCallIncomingNotification with the call id and the caller's user data), so such a call can be answered
// and ended; any other call id fails to answer. Once such a call is answered, the stand-in announces (as the
// cloud does when the media flows) MtcCallConnectingNotification and then MtcCallTalkingNotification.
package com.justalk.cloud.lemon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public final class MtcCall {
    private MtcCall() {}

    public static final String MtcCallIncomingNotification = "MtcCallIncomingNotification";
    public static final String MtcCallIdKey = "MtcCallIdKey";
    public static final String MtcCallUserDataKey = "MtcCallUserDataKey";
    public static final String MtcCallConnectingNotification = "MtcCallConnectingNotification";
    public static final String MtcCallTalkingNotification = "MtcCallTalkingNotification";

    /** Ringing or answered calls: id -> {peer name, offers video}. */
    private static final Map<Integer, Object[]> calls = new HashMap<>();
    /** The app's context, from ring(), to announce what follows an answer. */
    private static Context appContext;

    /** A call from peer arrives from the cloud (the SDK's incoming-call notification). */
    public static void ring(Context context, int callId, String peerName, boolean video, String userData) {
        calls.put(callId, new Object[]{peerName, video});
        appContext = context.getApplicationContext();
        Intent intent = new Intent(MtcCallIncomingNotification);
        intent.putExtra(MtcCallIdKey, callId);
        intent.putExtra(MtcCallUserDataKey, userData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void Mtc_CallCameraAttach(int callId, String camera) {}

    public static void Mtc_CallCameraDetach(int callId) {}

    public static boolean Mtc_CallHasVideo(int callId) {
        return Mtc_CallPeerOfferVideo(callId);
    }

    public static String Mtc_CallGetName(int callId) {
        Object[] call = calls.get(callId);
        return call == null ? "" : (String) call[0];
    }

    public static boolean Mtc_CallPeerOfferVideo(int callId) {
        Object[] call = calls.get(callId);
        return call != null && (Boolean) call[1];
    }

    public static void Mtc_CallAlert(int callId, int cookie, int alertType, boolean video) {}

    /** 0 when answered: only a call that rang and was not ended. */
    public static int Mtc_CallAnswer(int callId, int cookie, boolean audio, boolean video) {
        if (!calls.containsKey(callId)) return 1;
        for (String event : new String[]{MtcCallConnectingNotification, MtcCallTalkingNotification}) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(event).putExtra(MtcCallIdKey, callId));
        }
        return 0;
    }

    public static void Mtc_CallTerm(int callId, int reason, String description) {
        calls.remove(callId);
    }
}
