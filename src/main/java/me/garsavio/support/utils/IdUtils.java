/*
 * Returns UuidUtils.uuid() unchanged.
 */
package me.garsavio.support.utils;

public class IdUtils {
    /** A fresh random id (see UuidUtils). */
    public static String uuid() {
        return UuidUtils.uuid();
    }
}
