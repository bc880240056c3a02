// Stand-in for an ads SDK executor and provider holder (a6.c_2, library copy, no behaviour).
package a6;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.ads.cb2;

public final class c_2 {
    public static Executor z;
    public static cb2 t;
}
