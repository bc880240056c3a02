// Stand-in for the ads SDK internal gms.internal.ads.x21 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class x21 {
    public x21(rf1 requests, os1 executor, s21 result, y01 builder) {
    }
}
