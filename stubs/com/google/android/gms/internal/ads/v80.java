// Stand-in for the ads SDK internal gms.internal.ads.v80 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import checks.TextChecks;
import modules.DefaultModule;

public final class v80 {
    public v80(t80 component, TextChecks checks, DefaultModule module, vk value, e6_2 helper, gj0 executor,
               cg0 state, de2 clock, nc1 first, tb1 second) {
    }
}
