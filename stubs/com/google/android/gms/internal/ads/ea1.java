// Stand-in for the ads SDK internal gms.internal.ads.ea1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class ea1 implements cb2 {
    public A a;

    public static final class A {
        public B a;
    }

    public static final class B {
        public Object k;
    }
}
