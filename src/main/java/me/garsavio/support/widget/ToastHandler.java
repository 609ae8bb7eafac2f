/*
 * Handler that shows a short Toast for each message whose obj is a non-empty String, on the looper
 * it was built with; any other message is silently dropped.
 */
package me.garsavio.support.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class ToastHandler extends Handler {
	final ToastHelper owner;

	ToastHandler(ToastHelper owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		Object msgStr = msg.obj;
		String text = null;
		if(msgStr instanceof String) {
			text = (String) msgStr;
		}
		if(!TextUtils.isEmpty(text)) {
			Toast.makeText(this.owner.mContext, text, Toast.LENGTH_SHORT).show();
		}
	}
}
