/*
 * Stateless ac sink: each write passes the byte count to the source's h method and nothing else,
 * flush and close do nothing, and a() returns ae.b_4.
 */
package com.squareup.okhttp.internal;

import b.ac;
import b.ae;

import java.io.IOException;

// Sink that discards everything written to it.
final class d extends Object implements ac {
    d() {
    }

    @Override
    public void a_(b.e source, long byteCount) throws IOException {
        source.h(byteCount);
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public ae a() {
        return ae.b_4;
    }

    @Override
    public void close() throws IOException {
    }
}
