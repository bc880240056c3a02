// Stand-in for the ads SDK internal gms.internal.ads.de2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class de2 {
}
