// Stand-in for the ads SDK internal gms.internal.ads.vk (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public final class vk {
    public vk() {
    }

    public vk(int value) {
    }
}
