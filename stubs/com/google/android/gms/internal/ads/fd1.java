// Stand-in for the ads SDK internal gms.internal.ads.fd1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class fd1 {
    public int Y;
}
