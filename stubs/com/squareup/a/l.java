// Stand-in for Picasso 2.5.2's Callback under its ProGuard name com.squareup.a.l:
// a() = onSuccess(), b() = onError().
package com.squareup.a;

public interface l {
    void a();

    void b();
}
