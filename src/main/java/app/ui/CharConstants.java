/*
 * Holds one shared, fixed-size list of five lowercase letters.
 */
package app.ui;

import java.util.Arrays;

import java.util.List;

public final class CharConstants {

    public static final List<Character> letters = Arrays.asList(new Character[]{'b', 'u', 'i', 'f', 'h'});

}
