/*
 * Callback contract for push clients: one call receives the client id, another each message.
 */
package me.garsavio.pushclient;

import android.content.Context;

/**
 * onSetClientId()：获取 ClientId
 * onHandlePushMessage()：处理接收到的推送消息
 */
public interface PushListener {

    public void onSetClientId(Context context, String clientId);

    public void onHandlePushMessage(Context context, String message);
}
