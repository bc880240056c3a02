// Stand-in for the ads SDK internal gms.internal.ads.d90 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class d90 {
    public qd1 i;
    public Bundle j;
    public fe0 l;
    public nz0 m;
}
