// Stand-in for Picasso 2.5.2's Picasso under its ProGuard name com.squareup.a.ae:
// an adapter over the real com.squareup.picasso.Picasso singleton, so both spellings share one instance.
package com.squareup.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ae {
    private final Picasso picasso;

    private ae(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(Context). */
    public static ae a(Context context) {
        return new ae(Picasso.with(context));
    }

    /** load(String). */
    public an a(String path) {
        return new an(picasso.load(path));
    }

    /** load(Uri). */
    public an a(Uri uri) {
        return new an(picasso.load(uri));
    }

    /** load(int resourceId). */
    public an a(int resourceId) {
        return new an(picasso.load(resourceId));
    }

    /** cancelRequest(ImageView). */
    public void a(ImageView view) {
        picasso.cancelRequest(view);
    }
}
