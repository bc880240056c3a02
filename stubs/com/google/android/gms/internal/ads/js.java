// Stand-in for the ads SDK internal gms.internal.ads.js (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.RequestData;
import app.ads.AdLoadCallback;

public final class js {
    public js(Context context, String adUnitId) {
    }

    public void f(RequestData request, AdLoadCallback callback) {
    }
}
