// Stand-in for the ads SDK internal gms.internal.ads.wf1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class wf1 {
}
