// Stand-in for the Tingyun (networkbench) APM agent's event tracer: the app calls it from its click and
// touch handlers; without the agent there is nothing to record, so both calls do nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public final class NBSEventTrace {
    private NBSEventTrace() {}

    public static void onClickEvent(View view) {}

    public static void onTouchEvent(View view, MotionEvent event) {}
}
