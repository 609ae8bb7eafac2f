// Stand-in for the QQ Connect SDK's IUiListener (deps.md §3.5).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
