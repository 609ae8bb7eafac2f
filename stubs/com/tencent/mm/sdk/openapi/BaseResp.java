// Stand-in for the old WeChat SDK's BaseResp (deps.md §3.6): errCode 0 = ok, -2 = cancelled, -4 = denied.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
}
