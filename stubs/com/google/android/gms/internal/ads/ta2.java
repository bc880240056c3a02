// Stand-in for the ads SDK internal gms.internal.ads.ta2 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface ta2 extends cb2 {
}
