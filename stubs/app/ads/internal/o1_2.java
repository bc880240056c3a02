// Stand-in for the ads SDK's util class (app.ads.internal.o1_2, library copy, no behaviour).
package app.ads.internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class o1_2 {
    public static e1_2 k;
    public AtomicReference<Object> c;

    public static void i(Context context, String first, String second) {
    }
}
