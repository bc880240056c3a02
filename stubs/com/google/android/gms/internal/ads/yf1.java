// Stand-in for the ads SDK internal gms.internal.ads.yf1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.Queue;

public final class yf1 {
    public Queue b;
    public A a;

    public static final class A {
        public void b(wf1 item) {
        }
    }
}
