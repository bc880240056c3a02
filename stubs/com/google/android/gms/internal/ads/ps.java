// Stand-in for the ads SDK internal gms.internal.ads.ps (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ps {
    public Host h;

    public ps(Context context, y20 info) {
    }

    public void a0(String path, Object handler) {
    }

    public static void i(Runnable task) {
    }

    public static final class Host {
        public Client U() {
            throw null;
        }
    }

    public static final class Client {
        public dc o;
    }
}
