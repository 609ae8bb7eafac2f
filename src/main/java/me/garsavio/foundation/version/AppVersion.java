/*
 * Compile-time version constants that are inlined into any class reading them; the API and app
 * numbers hold the same values.
 */
package me.garsavio.foundation.version;

public class AppVersion {
    public static final int API_MAJOR_VERSION = 4;
    public static final int API_MINI_VERSION = 8;
    public static final int API_MINOR_VERSION = 7;
    public static final int APP_MAJOR_VERSION = 4;
    public static final int APP_MINI_VERSION = 8;
    public static final int APP_MINOR_VERSION = 7;
    public static final int BUILD_NUMBER = 160912;

    public AppVersion() {
    }
}
