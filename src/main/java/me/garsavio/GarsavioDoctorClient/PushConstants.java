/*
 * Holds two permission name strings used for push messaging, grouped under the nested
 * PushPermission class.
 */
package me.garsavio.GarsavioDoctorClient;

public final class PushConstants
{
    public static final class PushPermission
    {
        public static final String unlimit_push = "me.garsavio.GarsavioDoctorClient.unlimit_push";
        public static final String GarsavioDoctorClient = "getui.permission.GetuiService.me.garsavio.GarsavioDoctorClient";
    }
}
