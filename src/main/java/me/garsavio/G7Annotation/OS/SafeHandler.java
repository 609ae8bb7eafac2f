/*
 * dispatchMessage checks the weak reference before every message, so a posted Runnable or a
 * handleMessage override is skipped once the context has been collected or its Activity is
 * finishing. The handler itself never keeps the context alive.
 */
package me.garsavio.G7Annotation.OS;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its context weakly and drops messages and callbacks once the
 * context is gone or is an Activity that is finishing.
 */
public class SafeHandler extends Handler {

    protected final WeakReference<Context> contextRef;

    public SafeHandler(Context context) {
        super(Looper.getMainLooper());
        contextRef = new WeakReference<Context>(context);
    }

    public Context getContext() {
        return contextRef.get();
    }

    @Override
    public void dispatchMessage(Message msg) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
