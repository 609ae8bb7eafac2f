// Stand-in for Picasso 2.5.2's NetworkPolicy under its ProGuard name com.squareup.a.ab;
// an adapter: each constant maps to the real com.squareup.picasso.NetworkPolicy of the same name.
package com.squareup.a;

import com.squareup.picasso.NetworkPolicy;

public enum ab {
    NO_CACHE(NetworkPolicy.NO_CACHE);

    final NetworkPolicy real;

    ab(NetworkPolicy real) {
        this.real = real;
    }
}
