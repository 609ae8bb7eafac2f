// Stand-in for Picasso 2.5.2's RequestCreator under its ProGuard name com.squareup.a.an:
// an adapter over the real com.squareup.picasso.RequestCreator.
package com.squareup.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

public class an {
    private final RequestCreator creator;

    an(RequestCreator creator) {
        this.creator = creator;
    }

    /** noPlaceholder(). */
    public an a() {
        creator.noPlaceholder();
        return this;
    }

    /** placeholder(int). */
    public an a(int resId) {
        creator.placeholder(resId);
        return this;
    }

    /** placeholder(int), for callers holding the id as an Integer (else it would bind to tag(Object)). */
    public an a(Integer resId) {
        return a(resId.intValue());
    }

    /** placeholder(Drawable). */
    public an a(Drawable drawable) {
        creator.placeholder(drawable);
        return this;
    }

    /** error(int). */
    public an b(int resId) {
        creator.error(resId);
        return this;
    }

    /** tag(Object). */
    public an a(Object tag) {
        creator.tag(tag);
        return this;
    }

    /** fit(). */
    public an b() {
        creator.fit();
        return this;
    }

    /** centerCrop(). */
    public an d() {
        creator.centerCrop();
        return this;
    }

    /** centerInside(). */
    public an e() {
        creator.centerInside();
        return this;
    }

    /** onlyScaleDown(). */
    public an f() {
        creator.onlyScaleDown();
        return this;
    }

    /** resize(int, int). */
    public an b(int width, int height) {
        creator.resize(width, height);
        return this;
    }

    /** memoryPolicy(MemoryPolicy). */
    public an a(aa policy) {
        return a(policy, new aa[0]);
    }

    /** memoryPolicy(MemoryPolicy, MemoryPolicy...). */
    public an a(aa policy, aa... more) {
        MemoryPolicy[] rest = new MemoryPolicy[more.length];
        for (int i = 0; i < more.length; i++) {
            rest[i] = more[i].real;
        }
        creator.memoryPolicy(policy.real, rest);
        return this;
    }

    /** networkPolicy(NetworkPolicy). */
    public an a(ab policy) {
        return a(policy, new ab[0]);
    }

    /** networkPolicy(NetworkPolicy, NetworkPolicy...). */
    public an a(ab policy, ab... more) {
        NetworkPolicy[] rest = new NetworkPolicy[more.length];
        for (int i = 0; i < more.length; i++) {
            rest[i] = more[i].real;
        }
        creator.networkPolicy(policy.real, rest);
        return this;
    }

    /** into(ImageView). */
    public void a(ImageView target) {
        creator.into(target);
    }

    /** into(ImageView, Callback). */
    public void a(ImageView target, final l callback) {
        creator.into(target, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.a();
            }

            @Override
            public void onError() {
                callback.b();
            }
        });
    }
}
