// Stand-in for the ads SDK flag list (gms.internal.ads.pk): every flag keeps its default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class pk {
    public static final fk w9 = new fk(false), x9 = new fk(false), A0 = new fk(false),
            r4 = new fk(false), Y2 = new fk(false), j1 = new fk(false), M9 = new fk(0L), c = new fk(0);

    /** Loads the flags; the defaults need no loading. */
    public static void a(Context context) {
    }
}
