// Stand-in for the JusTalk SDK's MtcApi: no call engine here, nobody is logged in.
package com.justalk.cloud.lemon;

public final class MtcApi {
    private MtcApi() {}

    public static void logout() {}
}
