// Stand-in for the old WeChat SDK's WXMediaMessage (deps.md §3.6).
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public String title;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
