// Stand-in for an ads SDK flag (gms.internal.ads.fk): holds its default value.
package com.google.android.gms.internal.ads;

public final class fk {
    public final Object a;

    public fk(Object defaultValue) {
        a = defaultValue;
    }

    /** The flag's value. */
    public Object d() {
        return a;
    }
}
