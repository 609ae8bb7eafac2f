/*
 * Keeps one shared Toast in a static field. The first makeText call creates it with that call's
 * context, and later calls reuse it, only replacing the text and duration, so any context passed
 * afterwards is ignored.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局Toast，不管调用多少次都只有一个Toast对象
 */
public final class SingleToast extends Toast {
	
	private static final String TAG = "SingleToast";
	private static final boolean DEBUG = false;
	
	private static Toast mToast = null;
	private SingleToast(Context context) {
		super(context);
		
	}

	public static Toast makeText(Context context, int resId, int duration) {
		if (mToast == null) {
			mToast = Toast.makeText(context, resId, duration);
		}
		mToast.setText(resId);
		mToast.setDuration(duration);
		return mToast;
	}
	
	/**
	 * 如果text显示为string类型的话，传CharSequence会调用这个方法。
	 */
	public static Toast makeText(Context context, CharSequence text,
			int duration) {
		if (mToast == null) {
			mToast = Toast.makeText(context, text, duration);
		}
		mToast.setText(text);
		mToast.setDuration(duration);
		return mToast;
	}
	
	/**
	 * 取消Toast的显示
	 */
	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}
	
	/**
	 * 取消Toast的显示，并清掉这个Toast对象的引用
	 */
	public static void clear() {
		cancelToast();
		// Dropping the reference makes the next makeText build a fresh Toast from its own context.
		mToast = null;
	}

	
}
