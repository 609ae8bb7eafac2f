/*
 * Returns random version-4 UUIDs as 36-character hyphenated strings.
 */
package me.garsavio.support.utils;

import java.util.UUID;

public class UuidUtils {
    /** A fresh random id, used as a file name or message id. */
    public static String uuid() {
        return UUID.randomUUID().toString();
    }
}
