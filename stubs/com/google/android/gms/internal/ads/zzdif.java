// Stand-in for the ads SDK internal gms.internal.ads.zzdif (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class zzdif extends Exception {
    public zzdif(String message) {
    }

    public zzdif(Throwable cause) {
    }
}
