/*
 * Holds one process-wide test flag, false until setOnTest changes it, and picks the push app name
 * from it: the development name under test, otherwise the online name.
 */
package me.garsavio.support.app;

public class AppEnvironment {

    private static boolean mTestOrNot = false;

    public static boolean isOnTest() {
        return mTestOrNot;
    }

    public static void setOnTest(boolean value) {
        AppEnvironment.mTestOrNot = value;
    }

    // for push app
    public static String getPushApp() {
        if (AppEnvironment.isOnTest())
            return "GARSAVIO_CLINIC_DEV";
        else
            return "GARSAVIO_CLINIC_ONLINE";
    }
}
