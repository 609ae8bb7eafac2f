// Stand-in for the QQ Connect SDK's UiError; b = the error message.
package com.tencent.tauth;

public class UiError {
    public final int a;
    public final String b;

    public UiError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
