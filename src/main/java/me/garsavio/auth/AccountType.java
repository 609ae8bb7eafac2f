/*
 * Integer codes 0 to 6 for account kinds, passed as tokenType; AuthManager's default login
 * overload passes 0.
 */
package me.garsavio.auth;

public class AccountType {
    public static final int GARSAVIO_ACCOUNT = 0;
    public static final int SINA_ACCOUNT = 1;
    public static final int QQ_ACCOUNT = 2;
    public static final int LEYU_ACCOUNT = 3;
    public static final int WEIXIN_ACCOUNT = 4;
    public static final int HUAWEI_ACCOUNT = 5;
    public static final int MEIZU_ACCOUNT = 6;
}
