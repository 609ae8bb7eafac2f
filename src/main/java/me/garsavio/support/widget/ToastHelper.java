/*
 * Lets any thread show a short Toast. Each show call wraps the text in a Message and sends it to a
 * ToastHandler bound to the main looper.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ToastHelper {
	private final Handler mMessageHandler;
	Context mContext;
	
	public ToastHelper(Context context) {
		mMessageHandler = new ToastHandler(this, Looper.getMainLooper());
		// Keeping the application context means the helper holds no reference to a passed-in
		// activity.
		mContext = context.getApplicationContext();
	}
	
	public void show(int textResId) {
		Message message = Message.obtain();
		// The string resource is resolved on the calling thread before the message is sent.
		message.obj = mContext.getString(textResId);
		mMessageHandler.sendMessage(message);
	}
	
	public void show(String text) {
		Message message = Message.obtain();
		message.obj = text;
		mMessageHandler.sendMessage(message);
	}
}
