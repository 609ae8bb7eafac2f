/*
 * Subclass of f whose failure hook sets the cache's y flag. f stops using the wrapped sink after
 * its first failure, so this hook runs once per sink.
 */
package com.squareup.okhttp.internal;

import b.ac;

import java.io.IOException;

// Marks the journal as failed when writing to it throws.
class b_2 extends f {
    private static final boolean $assertionsDisabled;
    final DiskLruCache b;

    static {
        boolean z = true;
        if (DiskLruCache.class.desiredAssertionStatus()) {
            z = false;
        }
        $assertionsDisabled = z;
    }

    b_2(DiskLruCache diskLruCache, ac delegate) {
        super(delegate);
        this.b = diskLruCache;
    }

    @Override
    protected void a(IOException exception) {
        // The lock check runs only when assertions are enabled for DiskLruCache. Otherwise the
        // flag is set without checking, and with the check on, a caller not holding the lock gets
        // an AssertionError.
        if ($assertionsDisabled || Thread.holdsLock(this.b)) {
            this.b.y = true;
            return;
        }
        throw new AssertionError();
    }
}
