// Stand-in for the ads SDK internal gms.internal.ads.il2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class il2 {
    public static tp1 j;
}
