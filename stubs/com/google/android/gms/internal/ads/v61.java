// Stand-in for the ads SDK internal gms.internal.ads.v61 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;

public final class v61 {
    public v61(d30 executor, ViewGroup container, Context context, Set listeners) {
    }
}
