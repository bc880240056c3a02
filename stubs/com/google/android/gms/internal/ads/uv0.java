// Stand-in for the ads SDK internal gms.internal.ads.uv0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class uv0 {
    public jw0 c;
}
