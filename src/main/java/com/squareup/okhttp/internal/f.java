/*
 * Forwarding sink that keeps IOExceptions from write, flush and close away from callers. The first
 * failure sets a and is passed to the overridable a(IOException) hook.
 */
package com.squareup.okhttp.internal;

import b.ac;
import b.l;

import java.io.IOException;

// Sink that swallows IOExceptions; after the first one it discards all further writes.
class f extends l {
    /**
     * Once true it is never reset. Later writes pass the byte count to source.h instead of the
     * delegate, and flush and close skip the delegate.
     */
    private boolean a;

    public f(ac delegate) {
        super(delegate);
    }

    @Override
    public void a_(b.e source, long byteCount) throws IOException {
        if (this.a) {
            source.h(byteCount);
            return;
        }
        try {
            super.a_(source, byteCount);
        } catch (IOException e) {
            this.a = true;
            a(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (!this.a) {
            try {
                super.flush();
            } catch (IOException e) {
                this.a = true;
                a(e);
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (!this.a) {
            try {
                super.close();
            } catch (IOException e) {
                this.a = true;
                a(e);
            }
        }
    }

    /**
     * Empty by default; subclasses override it to record the failure.
     */
    protected void a(IOException exception) {
    }
}
