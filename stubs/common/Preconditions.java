// Stand-in for play-services' Preconditions (library copy, no behaviour).
package common;

public final class Preconditions {
    /**
     * Does nothing here; the play-services method throws NullPointerException on null.
     */
    public static void checkNotNull(Object reference) {
    }
}
