/*
 * Receives push broadcasts and routes them, by the integer "action" extra, to a listener class
 * registered earlier through a static setter. Action 10001 turns the byte payload into text and
 * passes it to onHandlePushMessage, 10002 passes the client id to onSetClientId, and other actions
 * are ignored. Until a class is registered, every broadcast is dropped.
 */
package me.garsavio.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 推送接收器。
 * <p>
 * 通过静态方法 {@link #setPushListenerClass(Class) setPushListenerClass} 注册
 * 事件处理类。处理类需实现 {@link PushListener PushListener} 接口。
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Static, so one registration covers every receiver instance the system creates.
     */
    private static Class<? extends PushListener> pushListenerClass = null;

    public static void setPushListenerClass(Class<? extends PushListener> clazz) {
        pushListenerClass = clazz;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown below, for example from an intent with no extras bundle, is caught
        // by the outer catch and handling simply stops.
        try {
            if (pushListenerClass != null) {
                Bundle bundle = intent.getExtras();
                switch (bundle.getInt("action")) {
                case 10001:
                	// 透传消息
                    byte[] payload = bundle.getByteArray("payload");
                    if (payload != null) {
                        // Decodes the bytes with the platform default charset.
                        String data = new String(payload);
                        try {
							// A new listener is created for each broadcast through its no-argument
							// constructor; if that constructor is missing or not accessible, the
							// exception is printed and this message is not delivered.
							pushListenerClass.newInstance().onHandlePushMessage(context, data);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
                    }
                    break;
                case 10002:
                	// 返回clientid
                    String clientid = bundle.getString("clientid");
                    Log.e("PushReceiver", "A21724:the client id:" + clientid);
                    if (clientid != null) {
                        try {
							pushListenerClass.newInstance().onSetClientId(context, clientid);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
                    }
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {

        }
    }
}
