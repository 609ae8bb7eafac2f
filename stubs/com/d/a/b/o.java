// Stand-in for the Qiniu upload SDK's ResponseInfo under its ProGuard name com.d.a.b.o:
// the outcome of one upload; c() = isOK(), n = error text.
package com.d.a.b;

public final class o {
    private final int statusCode;
    public final String n;

    public o(int statusCode, String error) {
        this.statusCode = statusCode;
        this.n = error;
    }

    /** isOK(): the server answered 200 and nothing failed. */
    public boolean c() {
        return statusCode == 200 && n == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", error:" + n + "}";
    }
}
