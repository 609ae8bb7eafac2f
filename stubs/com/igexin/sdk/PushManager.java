// Stand-in for the Getui push SDK's PushManager. There is no push cloud here: initialize
// gives this install a client id and hands it to the app's receiver as the SDK does (a broadcast to the
// app's package, extras action=10002 and clientid); deliver hands a pushed message to the same receiver
// (action=10001, payload bytes), as the SDK does when its service gets one. Tags are not kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    /** The broadcast the app's PushReceiver listens for (its manifest intent filter). */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    private PushManager() {}

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("action", 10002).putExtra("clientid", clientId));
    }

    public synchronized void stopService(Context context) {
        clientId = null;
    }

    /** The push service's side: a message for this install arrives. Dropped while the service is stopped. */
    public synchronized void deliver(Context context, String payload) {
        if (clientId == null) return;
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes()));
    }

    /** Returns 0 when the tags were set; here always a failure code. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return -1;
    }
}
