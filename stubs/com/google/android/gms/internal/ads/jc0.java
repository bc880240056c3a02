// Stand-in for the ads SDK internal gms.internal.ads.jc0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class jc0 implements cb2 {
    public A a;

    public static final class A {
        public Object i;
    }
}
