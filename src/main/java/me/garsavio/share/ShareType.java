/*
 * Integer codes for the share targets: Weibo, two Weixin scopes, SMS, QQ friends and Qzone.
 */
package me.garsavio.share;

public class ShareType {
    public static final int SHARE_WEIBO = 1;
    public static final int SHARE_WEIXIN_SESSION = 2;
    public static final int SHARE_WEIXIN_FRIENDS = 3;
    public static final int SHARE_SMS = 4;
    public static final int SHARE_QQ_FRIENDS = 5;
    public static final int SHARE_QZONE = 6;
}
