// Stand-in for the old WeChat SDK's BaseReq (deps.md §3.6).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public abstract int getType();
}
