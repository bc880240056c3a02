package app.ui;

import com.google.android.gms.internal.ads.a0_2;

import java.util.List;

public final class CharConstants {

    /**
     * Holds five lowercase letters in the order b, u, i, f, h.
     */
    public static final List<Character> letters = a0_2.m(new Character[]{'b', 'u', 'i', 'f', 'h'});

}
