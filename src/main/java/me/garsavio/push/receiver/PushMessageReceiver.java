/*
 * Bridges push-service callbacks into the pushclient layer. A new client ID goes to whatever
 * listener PushManager2 currently holds, and each message payload is handed to PushManager2's
 * receive in RECEIVE_WHATEVER mode.
 */
package me.garsavio.push.receiver;

import android.content.Context;

import me.garsavio.pushclient.PushManager2;
import me.garsavio.push.getui.PushListener;

public class PushMessageReceiver implements PushListener {

    @Override
    public void onSetClientId(Context context, String clientId) {
        me.garsavio.pushclient.PushListener listener = PushManager2.getListener();
        // When no listener has been registered, the client ID is dropped rather than stored.
        if (listener != null) {
            listener.onSetClientId(context, clientId);
        }
    }

    @Override
    public void onHandlePushMessage(Context context, String payload) {
        PushManager2.getInstance(context).receive(PushManager2.RECEIVE_WHATEVER, context, payload);
    }
}
