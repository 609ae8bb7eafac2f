// Stand-in for the Qiniu upload SDK's Configuration (and its Builder, a_3) under the ProGuard name
// com.d.a.c.a_2.
package com.d.a.c;

public final class a_2 {
    final y zone;
    final int putThreshold;

    private a_2(a_3 builder) {
        this.zone = builder.zone;
        this.putThreshold = builder.putThreshold;
    }

    public static final class a_3 {
        private y zone = y.d;
        private int putThreshold = 512 * 1024;

        /** zone(Zone). */
        public a_3 a(y zone) {
            this.zone = zone;
            return this;
        }

        /** putThreshhold(int). */
        public a_3 c(int threshold) {
            this.putThreshold = threshold;
            return this;
        }

        /** build(). */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
