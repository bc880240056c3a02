// Stand-in for the ads SDK internal gms.internal.ads.tp1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class tp1 {
}
