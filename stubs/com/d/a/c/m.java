// Stand-in for the Qiniu upload SDK's UpCancellationSignal under its ProGuard name com.d.a.c.m (deps.md §4.7).
package com.d.a.c;

public interface m {
    /** isCancelled(). */
    boolean a();
}
