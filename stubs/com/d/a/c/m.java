// Stand-in for the Qiniu upload SDK's UpCancellationSignal under its ProGuard name com.d.a.c.m.
package com.d.a.c;

public interface m {
    /** isCancelled(). */
    boolean a();
}
