/*
 * Recomputes c_2.a for the stored context and name whenever any key of the watched preferences
 * changes, and stores it through owner.c.set. The changed key itself is ignored, so every change
 * triggers the same refresh.
 */
package app.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.internal.c_2;
import app.ads.internal.o1_2;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final o1_2 owner;
    public final Context context;
    public final String name;

    public PrefsChangeListener(o1_2 owner, Context context, String name) {
        this.owner = owner;
        this.context = context;
        this.name = name;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        this.owner.c.set(c_2.a(this.context, this.name));
    }
}
