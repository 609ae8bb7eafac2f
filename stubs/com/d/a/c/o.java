// Stand-in for the Qiniu upload SDK's UpProgressHandler under its ProGuard name com.d.a.c.o.
package com.d.a.c;

public interface o {
    /** progress(key, percent 0..1). */
    void a(String key, double percent);
}
