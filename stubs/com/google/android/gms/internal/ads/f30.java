// Stand-in for the ads SDK internal gms.internal.ads.f30 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class f30 {
    public static d30 a;
    public static Executor f;
}
