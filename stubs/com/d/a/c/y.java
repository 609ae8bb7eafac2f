// Stand-in for the Qiniu upload SDK's Zone under its ProGuard name com.d.a.c.y: the upload hosts.
// The app replaces these defaults with the hosts its server config sends (QiniuUploader.loadServerConfig).
package com.d.a.c;

public final class y {
    /** Default zone. */
    public static final y d = new y("upload.qiniu.com", "up.qiniu.com", null);

    /** upHost, upHostBackup, upIp. */
    public final String a;
    public final String b;
    public final String c;

    public y(String upHost, String upHostBackup, String upIp) {
        this.a = upHost;
        this.b = upHostBackup;
        this.c = upIp;
    }
}
