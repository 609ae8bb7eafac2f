// Stand-in for the Flurry analytics SDK's internal class com.flurry.android.f: c(String) = setUserId.
package com.flurry.android;

public final class f {
    private f() {}

    public static void c(String userId) {}
}
