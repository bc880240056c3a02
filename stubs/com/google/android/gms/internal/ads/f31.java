// Stand-in for the ads SDK internal gms.internal.ads.f31 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class f31 implements l71 {
    public f31(int kind, Object target) {
    }

    @Override
    public void f(Object target) {
    }
}
