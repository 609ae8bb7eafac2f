/*
 * Joins the server host and path and, when asked, appends the stat info with "?" or "&"; a path
 * "/a?x=1" becomes host + "/a?x=1&" + stat info.
 */
package me.garsavio.support.network;

import android.content.Context;

public class UrlHelper {

    /**
     * The server host followed by path, with the stat info appended when withStat is set.
     */
    public static String getGarsavioUrl(Context context, String path, boolean withStat) {
        String url = ServerConfig.getHost() + path;
        if (withStat) {
            url += (url.contains("?") ? "&" : "?") + ServerConfig.getStatInfo(context);
        }
        return url;
    }
}
