/*
 * Runnable that holds the DiskLruCache lock and does nothing unless z is true and A is false.
 * Otherwise it calls q(), and when o() returns true it calls n() and resets x to zero.
 */
package com.squareup.okhttp.internal;

import java.io.IOException;

// Trims the cache and rebuilds the journal when required.
class a_2 implements Runnable {
    final DiskLruCache a;

    a_2(DiskLruCache diskLruCache) {
        this.a = diskLruCache;
    }

    @Override
    public void run() {
        synchronized (this.a) {
            if (!this.a.z || this.a.A) {
                return;
            }
            try {
                this.a.q();
                if (this.a.o()) {
                    this.a.n();
                    this.a.x = 0;
                }
            } catch (IOException e) {
                // Runnable.run cannot throw IOException, so any IOException from these calls
                // leaves as an unchecked RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }
}
