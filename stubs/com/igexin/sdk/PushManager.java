// Stand-in for the Getui push SDK's PushManager (deps.md §3.8): there is no push service here; nothing is
// started and tags are not set (setTag answers a failure code).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {}

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {}

    public void stopService(Context context) {}

    /** Returns 0 when the tags were set; here always a failure code. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return -1;
    }
}
