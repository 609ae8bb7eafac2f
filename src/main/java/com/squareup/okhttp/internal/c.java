/*
 * Iterator over Snapshot objects built from a copy of the cache's w values taken at construction,
 * so later changes to that map do not disturb the walk. hasNext looks ahead and stores the next
 * snapshot in b. next moves it into c, which remove then hands, by its b, to the cache's c method.
 */
package com.squareup.okhttp.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterates over snapshots of the cache entries.
class c implements Iterator {
    final DiskLruCache d;
    final Iterator<DiskLruCache.a_2> a;
    DiskLruCache.Snapshot c;
    DiskLruCache.Snapshot b;

    c(DiskLruCache diskLruCache) {
        this.d = diskLruCache;
        this.a = new ArrayList<DiskLruCache.a_2>(diskLruCache.w.values()).iterator();
    }

    @Override
    public boolean hasNext() {
        if (b != null) {
            return true;
        }
        // If a snapshot is already fetched it is returned even after A is set; otherwise A being
        // set ends iteration, and entries whose a() yields null are skipped.
        synchronized (this.d) {
            if (this.d.A) {
                return false;
            }
            while (this.a.hasNext()) {
                DiskLruCache.Snapshot snapshot = this.a.next().a();
                if (snapshot != null) {
                    b = snapshot;
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public Object next() {
        return a();
    }

    public DiskLruCache.Snapshot a() {
        if (hasNext()) {
            this.c = this.b;
            this.b = null;
            return this.c;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        if (this.c == null) {
            throw new IllegalStateException("remove() before next()");
        }
        try {
            // An IOException is ignored, and c is cleared in every case, so a second remove
            // without next throws.
            this.d.c(this.c.b);
        } catch (IOException e) {
        } finally {
            this.c = null;
        }
    }
}
