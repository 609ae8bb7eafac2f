// Stand-in for the Qiniu upload SDK's UploadOptions under its ProGuard name com.d.a.c.v.
package com.d.a.c;

import java.util.Map;

public final class v {
    final Map<String, String> params;
    final String mimeType;
    final o progress;
    final m cancel;

    /** UploadOptions(params, mimeType, checkCrc, progressHandler, cancellationSignal). */
    public v(Map<String, String> params, String mimeType, boolean checkCrc, o progress, m cancel) {
        this.params = params;
        this.mimeType = mimeType;
        this.progress = progress;
        this.cancel = cancel;
    }
}
