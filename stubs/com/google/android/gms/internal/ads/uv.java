// Stand-in for the ads SDK internal gms.internal.ads.uv (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import dynamic.WrappedObject;

public interface uv {
    boolean g0(WrappedObject context);

    boolean H3(WrappedObject context);

    boolean B3(WrappedObject context);
}
