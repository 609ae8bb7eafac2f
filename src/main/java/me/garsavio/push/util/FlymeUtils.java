/*
 * Detects Flyme by looking up a Build.hasSmartBar method by reflection; any exception yields
 * false.
 */
package me.garsavio.push.util;

import android.os.Build;

public final class FlymeUtils {
    public static boolean isFlyme() {
        try {
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {}
        return false;
    }
}
