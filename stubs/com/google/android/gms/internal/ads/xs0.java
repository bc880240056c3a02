// Stand-in for the ads SDK internal gms.internal.ads.xs0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class xs0 {
    public Sink e, p;

    public Object a() {
        throw null;
    }

    public static final class Sink {
        public void a(Object value) {
        }

        public void b(Object value) {
        }
    }
}
