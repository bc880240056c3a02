// Stand-in for a Google Mobile Ads internal type, merged into remote.KeyBindings (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface t20 {
    void d(JsonWriter writer) throws IOException;
}
