/*
 * Handler base that holds its context only through a weak reference, so queued messages don't keep
 * that context alive; it binds to the current thread's looper or to one given.
 */
package me.garsavio.support.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

class SafeContextHandler extends Handler {
	protected WeakReference<Context> contextRef = null;

	public SafeContextHandler(Context context) {
		super();

		contextRef = new WeakReference<Context>(context);
	}


	public SafeContextHandler(Context context, Looper looper) {
		super(looper);

		contextRef = new WeakReference<Context>(context);
	}
}
