// Stand-in for the old WeChat SDK's BaseResp: errCode 0 = ok, -2 = cancelled, -4 = denied.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
}
