// Stand-in for the ads SDK internal gms.internal.ads.vo0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class vo0 {
}
