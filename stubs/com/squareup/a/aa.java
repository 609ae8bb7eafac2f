// Stand-in for Picasso 2.5.2's MemoryPolicy under its ProGuard name com.squareup.a.aa;
// an adapter: each constant maps to the real com.squareup.picasso.MemoryPolicy of the same name.
package com.squareup.a;

import com.squareup.picasso.MemoryPolicy;

public enum aa {
    NO_CACHE(MemoryPolicy.NO_CACHE);

    final MemoryPolicy real;

    aa(MemoryPolicy real) {
        this.real = real;
    }
}
