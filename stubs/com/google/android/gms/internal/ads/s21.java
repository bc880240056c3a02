// Stand-in for the ads SDK internal gms.internal.ads.s21 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

public interface s21 {
}
