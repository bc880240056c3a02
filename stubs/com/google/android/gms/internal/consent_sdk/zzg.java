// Stand-in for the UMP consent SDK internal zzg (library copy, no behaviour).
package com.google.android.gms.internal.consent_sdk;

public final class zzg {
    public void a() {
    }
}
