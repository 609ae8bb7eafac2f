// Stand-in for the JusTalk SDK's MtcApi (deps.md §3.10): no call engine here, nobody is logged in.
package com.justalk.cloud.lemon;

public final class MtcApi {
    private MtcApi() {}

    public static void logout() {}
}
