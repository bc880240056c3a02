// Stand-in for the ads SDK internal gms.internal.ads.tl1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class tl1 {
}
