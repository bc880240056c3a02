// Stand-in for the ads SDK internal gms.internal.ads.vt0 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public abstract class vt0 extends androidx.datastore.preferences.protobuf.o_2 {
}
