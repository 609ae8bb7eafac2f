/*
 * Detects EMUI by checking whether the system property ro.build.version.emui is present; a failure
 * to read the properties counts as not EMUI.
 */
package me.garsavio.push.util;

import java.io.IOException;

public class EmuiUtils {
    /**
     * EMUI version code.
     */
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";

    public static boolean isEMUI() {
        try {
            return BuildPropertyReader.newInstance().getProperty(KEY_EMUI_VERSION_CODE, null) != null;
        } catch (IOException e) {
            // do nothing
        }
        return false;
    }
}
