// Stand-in for the ads SDK mediation adapter creator (gms.internal.ads.xt).
package com.google.android.gms.internal.ads;

public final class xt {
}
