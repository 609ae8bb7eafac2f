package com.squareup.okhttp.internal;

import b.ac;

import java.io.IOException;

// Marks the editor as failed when writing to its sink throws.
class e extends f {
    final DiskLruCache.Editor a;

    e(DiskLruCache.Editor editor, ac delegate) {
        super(delegate);
        a = editor;
    }

    /**
     * Called at most once per sink, because f stops forwarding failures after the first one.
     */
    @Override
    protected void a(IOException exception) {
        // d is written while holding the monitor of the editor's enclosing cache.
        synchronized (a.this$0) {
            a.d = true;
        }
    }
}
