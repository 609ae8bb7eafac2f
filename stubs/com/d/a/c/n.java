// Stand-in for the Qiniu upload SDK's UpCompletionHandler under its ProGuard name com.d.a.c.n.
package com.d.a.c;

import org.json.JSONObject;

public interface n {
    /** complete(key, ResponseInfo, response JSON or null). */
    void a(String key, com.d.a.b.o info, JSONObject response);
}
