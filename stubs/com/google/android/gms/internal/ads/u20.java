// Stand-in for a Google Mobile Ads internal type, merged into remote.KeyBindings (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class u20 {
    public static Object b;

    public static void e(JsonWriter writer, Map headers) throws IOException {
    }
}
