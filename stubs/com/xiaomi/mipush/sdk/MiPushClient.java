// Stand-in for the Xiaomi push SDK's MiPushClient: there is no push service here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {}

    /**
     * Empty, unlike MiPush, which registers the alias.
     */
    public static void setAlias(Context context, String alias, String category) {}
}
