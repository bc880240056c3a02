// Stand-in for the ads SDK internal gms.internal.ads.ur1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface ur1 {
    concurrent.ListenableFuture a();
}
